/*
 * Renders one HSSF sheet as a scrollable, zoomable grid and acts as the ChartData that scales
 * sizes by the zoom. showSheet swaps in a new SheetModel and resets selection and scroll;
 * measureContent sums column widths and row heights into the extents that bound scrolling. onDraw
 * fills the background, draws four cell regions (scrolling body, frozen rows, frozen columns,
 * their corner), each clipped to its own rectangle, then the headers and frozen-pane lines. One
 * Paint and one Rect serve every drawing step, so each step sets the paint attributes it depends
 * on.
 */
package com.lanrobex.sdk.view.excel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.lanrobex.sdk.view.excel.cell.CellContent;
import com.lanrobex.sdk.view.excel.cell.StyledCellContent;
import com.lanrobex.sdk.view.excel.cell.TextCellContent;
import com.lanrobex.sdk.view.excel.loader.ExcelLoader;
import com.lanrobex.sdk.view.excel.util.ChartData;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellReference;

/**
 * Draws one sheet: row and column headers, cells with their fills, borders and text, frozen
 * panes, and the selection, at a zoom in percent. Sizes on screen are pixels at 100% scaled by
 * getScaledSize.
 */
public class TableView extends ZoomView implements ChartData {
    /**
     * setZoom clamps every request into this range, pinch levels included.
     */
    private static final int MIN_ZOOM = 25;
    private static final int MAX_ZOOM = 400;
    private static final int ZOOM_STEP = 25;
    /**
     * Header sizes in pixels at 100%, scaled with the zoom like the cells.
     */
    private static final int HEADER_WIDTH = 40;
    private static final int HEADER_HEIGHT = 20;
    /**
     * The drawing and measuring loops stop at these counts, the .xls sheet limits, whatever the
     * model reports.
     */
    private static final int MAX_COLUMNS = 256;
    private static final int MAX_ROWS = 65536;
    // Width of the digit zero in pixels at 100%, as column widths count in 1/256 of it.
    private static final int CHARACTER_WIDTH = 7;

    /**
     * Placeholder until showSheet replaces it with a model of a real sheet.
     */
    private SheetModel model = new DefaultSheetView();
    private final CellStyle theme = new DefaultCellTheme(this);
    private final CellRange selection = new CellRange();
    private final ScrollLock lock = new ScrollLock(this);
    private final ScrollHandler scrollHandler = new ScrollHandler(this);
    /**
     * Never null: setTableListener substitutes a no-op listener for null, so callers skip null
     * checks.
     */
    private TableListener listener = new NoOpTableListener(this);
    private WorkBookViewController controller;
    /**
     * In percent; getScaledSize multiplies by it, so 100 leaves sizes unchanged.
     */
    private int zoom = 100;
    private boolean drawSelection = true;
    private boolean editMode;
    private int contentWidth;
    private int contentHeight;

    /**
     * Shared by every draw step, which is why each step sets the style, color and shader it needs
     * first.
     */
    private final Paint paint = new Paint();
    private final Rect cellRect = new Rect();

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts the inherited zoomStep at the current zoom, 100.
        zoomStep = zoom;
        setFocusable(true);
        // Sizes the placeholder model so the scroll ranges are valid before any sheet is shown.
        measureContent();
    }

    /** The controller that opens workbooks into this view. */
    public WorkBookViewController getController() {
        // Created on first use with this view and reused after.
        if (controller == null) {
            controller = new ExcelLoader(getContext(), this);
        }
        return controller;
    }

    public void setTableListener(TableListener listener) {
        this.listener = listener != null ? listener : new NoOpTableListener(this);
    }

    public ScrollLock getScrollLock() {
        return lock;
    }

    /** Shows the sheet at index, from the top left. May be called from any thread. */
    public void showSheet(int index, HSSFWorkbook workbook) {
        // An out-of-range index is reported to the listener and leaves the current sheet,
        // selection and scroll as they were.
        if (index < 0 || index >= workbook.getNumberOfSheets()) {
            listener.onError("No sheet " + index);
            return;
        }
        model = new SheetGridView(workbook.getSheetAt(index));
        selection.setCell(0, 0);
        scrollX = 0;
        scrollY = 0;
        // Extents must match the new sheet before the listener hears it is ready.
        measureContent();
        listener.onReady();
        // postInvalidate, not invalidate, because this may run off the UI thread.
        postInvalidate();
    }

    public SheetModel getSheetModel() {
        return model;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDrawSelection(boolean drawSelection) {
        this.drawSelection = drawSelection;
    }

    public CellRange getSelection() {
        return selection;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * Integer math truncates: at 125%, 7 becomes 875 / 100 = 8.
     */
    public int getScaledSize(int size) {
        return size * zoom / 100;
    }

    /** Pixel width at the current zoom of the first count columns. */
    public int getColumnsWidth(int count) {
        // Walks every column from 0, so the cost grows with count; hidden columns add 0.
        int width = 0;
        for (int c = 0; c < count; c++) {
            width += columnWidth(c);
        }
        return width;
    }

    /** Pixel height at the current zoom of the first count rows. */
    public int getRowsHeight(int count) {
        int height = 0;
        for (int r = 0; r < count; r++) {
            height += rowHeight(r);
        }
        return height;
    }

    /** Column width in pixels at the current zoom; 0 for a hidden column. */
    public int columnWidth(int column) {
        // Turns 1/256-character units into pixels, rounding to nearest with +128: a width of 2304
        // (9 characters) gives (7 * 2304 + 128) / 256 = 63 pixels, and at 50% that scales to 31.
        return getScaledSize((CHARACTER_WIDTH * model.getColumnWidth(column, true) + 128) / 256);
    }

    /** Row height in pixels at the current zoom (15 twips to a pixel); 0 for a hidden row. */
    public int rowHeight(int row) {
        // Twips divide by 15 and truncate: 300 twips give 20 pixels at 100% and 30 at 150%.
        return getScaledSize(model.getRowHeight(row, true) / 15);
    }

    public void zoomIn() {
        setZoom(zoom + ZOOM_STEP);
    }

    public void zoomOut() {
        setZoom(zoom - ZOOM_STEP);
    }

    @Override
    public void onZoomIn() {
        zoomIn();
    }

    @Override
    public void onZoomOut() {
        zoomOut();
    }

    /** A pinch passes the zoom at its start times the spread of the fingers. */
    @Override
    public void zoomTo(int span, int x, int y) {
        // span arrives as the target zoom in percent and is clamped by setZoom like any other
        // level.
        setZoom(span);
    }

    private void setZoom(int level) {
        // Clamps first, so zoomIn at 400 or zoomOut at 25 leaves zoom equal and triggers no
        // redraw.
        level = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        if (level != zoom) {
            zoom = level;
            // Cells keep text sizes of the zoom they were built at.
            model.clearCache();
            // Extents depend on the zoom, so they are recomputed before clampScroll uses them.
            measureContent();
            clampScroll();
            postInvalidate();
        }
    }

    private void measureContent() {
        // Only the first 256 columns and 65536 rows count, matching the drawing loops.
        contentWidth = getScaledSize(HEADER_WIDTH) + getColumnsWidth(Math.min(model.getColumnCount(), MAX_COLUMNS));
        contentHeight = getScaledSize(HEADER_HEIGHT) + getRowsHeight(Math.min(model.getRowCount(), MAX_ROWS));
    }

    @Override
    public int getHorizontalRange() {
        // The range is the overflow plus one, so content that fits the view still gives 1, never
        // 0.
        return Math.max(0, contentWidth - getWidth()) + 1;
    }

    @Override
    public int getVerticalRange() {
        return Math.max(0, contentHeight - getHeight()) + 1;
    }

    @Override
    public void scrollBy(int x, int y) {
        // A locked axis drops its delta, so a diagonal drag moves along the free axis only.
        super.scrollBy(lock.horizontal ? 0 : x, lock.vertical ? 0 : y);
    }

    /** The arrow keys scroll by a default cell. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right move by the width of column 0, up and down by the header height, both at
        // the current zoom.
        int dx = 0;
        int dy = 0;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            dx = -columnWidth(0);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            dx = columnWidth(0);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            dy = -getScaledSize(HEADER_HEIGHT);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            dy = getScaledSize(HEADER_HEIGHT);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Posted through the handler with dx and dy as arg1 and arg2, not applied here.
        scrollHandler.sendMessage(scrollHandler.obtainMessage(0, dx, dy));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Clears the whole view with the cell background, so space past the last cell is painted
        // too.
        theme.setupCellBackground(paint);
        canvas.drawRect(0, 0, width, height, paint);

        int headerWidth = getScaledSize(HEADER_WIDTH);
        int headerHeight = getScaledSize(HEADER_HEIGHT);
        int frozenColumns = model.getFrozenColumns();
        int frozenRows = model.getFrozenRows();
        // 0 when nothing is frozen, which makes cellsLeft and cellsTop the header edges.
        int frozenWidth = getColumnsWidth(frozenColumns);
        int frozenHeight = getRowsHeight(frozenRows);
        int cellsLeft = headerWidth + frozenWidth;
        int cellsTop = headerHeight + frozenHeight;

        // The scrolling part first, then the frozen rows, the frozen columns and their corner.
        drawCells(canvas, frozenRows, frozenColumns, cellsLeft - scrollX, cellsTop - scrollY,
                cellsLeft, cellsTop, width, height);
        // Frozen rows scroll only sideways: y is pinned under the header while x follows scrollX,
        // clipped to the band between the header and cellsTop.
        drawCells(canvas, 0, frozenColumns, cellsLeft - scrollX, headerHeight, cellsLeft, headerHeight, width, cellsTop);
        // Frozen columns mirror that: x is pinned right of the row header while y follows scrollY.
        drawCells(canvas, frozenRows, 0, headerWidth, cellsTop - scrollY, headerWidth, cellsTop, cellsLeft, height);
        // The frozen corner scrolls in neither direction.
        drawCells(canvas, 0, 0, headerWidth, headerHeight, headerWidth, headerHeight, cellsLeft, cellsTop);

        // Headers come after all cells so their fills and labels lie on top.
        drawHeaders(canvas, frozenRows, frozenColumns, cellsLeft, cellsTop, width, height);

        if (frozenColumns > 0 || frozenRows > 0) {
            theme.setupFrozenLinePaint(paint);
            if (frozenColumns > 0) {
                canvas.drawLine(cellsLeft, 0, cellsLeft, height, paint);
            }
            if (frozenRows > 0) {
                canvas.drawLine(0, cellsTop, width, cellsTop, paint);
            }
        }
    }

    /**
     * Draws rows from firstRow and columns from firstColumn, whose top left cell starts at x, y,
     * within the clip left, top, right, bottom.
     */
    private void drawCells(Canvas canvas, int firstRow, int firstColumn, int x, int y, int left, int top, int right,
            int bottom) {
        // An empty clip draws nothing: with no frozen columns cellsLeft equals headerWidth, so the
        // frozen-column region has left equal to right.
        if (left >= right || top >= bottom) {
            return;
        }
        // save and restore keep this region's clip from reaching the next region.
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // The cells first, then their text, which may run on over empty cells to the right.
        for (int pass = 0; pass < 2; pass++) {
            int rowY = y;
            // Rows above the clip still add their heights, since each row's y depends on all rows
            // before it; the loop ends once rowY reaches bottom.
            for (int row = firstRow; row < MAX_ROWS && rowY < bottom; row++) {
                int rowHeight = rowHeight(row);
                // Hidden rows (height 0) and rows ending above top draw nothing but still advance
                // rowY.
                if (rowHeight > 0 && rowY + rowHeight > top) {
                    int colX = x;
                    for (int col = firstColumn; col < MAX_COLUMNS && colX < right; col++) {
                        int colWidth = columnWidth(col);
                        if (colWidth > 0 && colX + colWidth > left) {
                            cellRect.set(colX, rowY, colX + colWidth, rowY + rowHeight);
                            CellContent cell = model.getCell(row, col, theme, this);
                            if (pass == 0) {
                                drawCell(canvas, cell, cellRect);
                            } else if (cell instanceof TextCellContent && cell.getText() != null && cell.getText().length() > 0) {
                                // right, this region's clip edge, is as far as the text may run
                                // over.
                                drawText(canvas, (TextCellContent) cell, cell.getText().toString(), cellRect, row, col, right);
                            }
                            // In the text pass, so the box lies over this cell's fill and text.
                            if (pass == 1 && drawSelection && selection.containsRow(row) && selection.containsCol(col)) {
                                theme.setupSelectionPaint(paint);
                                paint.setStrokeWidth(2);
                                canvas.drawRect(cellRect, paint);
                            }
                        }
                        colX += colWidth;
                    }
                }
                rowY += rowHeight;
            }
        }
        canvas.restore();
    }

    private void drawCell(Canvas canvas, CellContent cell, Rect rect) {
        // Contents without style data get only their grid lines.
        StyledCellContent styled = cell instanceof StyledCellContent ? (StyledCellContent) cell : null;
        // A fillColor of 0 means no fill; the background shows through.
        if (styled != null && styled.fillColor != 0) {
            // Flags and shader are reset because the shared paint may still carry them from a
            // theme setup.
            paint.setFlags(0);
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(styled.fillColor);
            canvas.drawRect(rect, paint);
        }
        theme.setupGridPaint(paint);
        paint.setStrokeWidth(0);
        // Each cell draws only its right and bottom grid edges, one pixel inside the rect; the
        // left and top edges come from its neighbours.
        canvas.drawLine(rect.right - 1, rect.top, rect.right - 1, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.bottom - 1, rect.right, rect.bottom - 1, paint);
        if (styled == null) {
            return;
        }
        drawBorders(canvas, styled, rect);
        if (styled.hasComment) {
            // The note marker is 6 pixels at 100% but at most half the cell height: a 10-pixel row
            // gets 5.
            int size = Math.min(getScaledSize(6), rect.height() / 2);
            theme.setupNoteGradient(paint, rect);
            Path corner = new Path();
            corner.moveTo(rect.right - size, rect.top);
            corner.lineTo(rect.right, rect.top);
            corner.lineTo(rect.right, rect.top + size);
            corner.close();
            canvas.drawPath(corner, paint);
            // Drops the gradient so later steps on the shared paint draw flat colors.
            paint.setShader(null);
        }
    }

    private void drawBorders(Canvas canvas, StyledCellContent cell, Rect rect) {
        // Sides are 0 left, 1 top, 2 right, 3 bottom, as the drawLine branches show.
        for (int side = 0; side < 4; side++) {
            if (cell.borderStyles[side] == HSSFCellStyle.BORDER_NONE) {
                continue;
            }
            theme.setupBorderPaint(paint);
            // A border color of 0 keeps the theme's border color.
            if (cell.borderColors[side] != 0) {
                paint.setColor(cell.borderColors[side]);
            }
            short style = cell.borderStyles[side];
            // Thick draws 3 pixels, medium and double 2, every other style 1, none scaled by zoom;
            // double shows as one wider line.
            paint.setStrokeWidth(style == HSSFCellStyle.BORDER_THICK ? 3
                    : style == HSSFCellStyle.BORDER_MEDIUM || style == HSSFCellStyle.BORDER_DOUBLE ? 2 : 1);
            if (side == 0) {
                canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
            } else if (side == 1) {
                canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
            } else if (side == 2) {
                canvas.drawLine(rect.right - 1, rect.top, rect.right - 1, rect.bottom, paint);
            } else {
                canvas.drawLine(rect.left, rect.bottom - 1, rect.right, rect.bottom - 1, paint);
            }
        }
    }

    /** Left-aligned text wider than its cell runs on over the empty cells to its right, up to limit. */
    private void drawText(Canvas canvas, TextCellContent cell, String text, Rect rect, int row, int col, int limit) {
        theme.setupTextPaint(paint);
        // The theme's text paint keeps the style of the paint before it (selection box and borders are strokes).
        paint.setStyle(Paint.Style.FILL);
        // A size or color of 0 means unset and keeps the theme's value.
        if (cell.textSize > 0) {
            paint.setTextSize(cell.textSize);
        }
        if (cell.textColor != 0) {
            paint.setColor(cell.textColor);
        }
        // Bold and italic are derived from the theme's typeface; neither gives plain style 0.
        int typefaceStyle = (cell.bold ? Typeface.BOLD : 0) | (cell.italic ? Typeface.ITALIC : 0);
        paint.setTypeface(Typeface.create(theme.getTypeface(), typefaceStyle));
        paint.setUnderlineText(cell.underline);
        paint.setStrikeThruText(cell.strikeout);

        int padding = getScaledSize(2);
        float textWidth = paint.measureText(text);
        float tx;
        // Right and centered text may start left of the cell when it is wider; the clip then cuts
        // it at rect.left.
        if (cell.horizontalAlignment == HSSFCellStyle.ALIGN_RIGHT) {
            tx = rect.right - padding - textWidth;
        } else if (cell.horizontalAlignment == HSSFCellStyle.ALIGN_CENTER
                || cell.horizontalAlignment == HSSFCellStyle.ALIGN_CENTER_SELECTION) {
            tx = rect.left + (rect.width() - textWidth) / 2;
        } else {
            tx = rect.left + padding;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float ty;
        // Ascent is negative, so top minus ascent puts the glyph tops at the cell's top; the
        // default is bottom alignment, the descent plus one pixel above the bottom.
        if (cell.verticalAlignment == HSSFCellStyle.VERTICAL_TOP) {
            ty = rect.top - metrics.ascent;
        } else if (cell.verticalAlignment == HSSFCellStyle.VERTICAL_CENTER) {
            ty = rect.top + (rect.height() - metrics.descent - metrics.ascent) / 2;
        } else {
            ty = rect.bottom - metrics.descent - 1;
        }
        int clipRight = rect.right;
        // Run-over applies only to unwrapped text aligned neither right nor center;
        // CENTER_SELECTION and every other alignment may extend.
        if (!cell.wrapText && cell.horizontalAlignment != HSSFCellStyle.ALIGN_RIGHT
                && cell.horizontalAlignment != HSSFCellStyle.ALIGN_CENTER) {
            // Adds whole empty columns while the text still overflows, stopping at limit, the
            // column cap or the first non-empty cell: text ending 30 pixels past its cell, next to
            // an empty 64-pixel column, widens the clip by one column.
            for (int c = col + 1; tx + textWidth > clipRight && clipRight < limit && c < MAX_COLUMNS
                    && model.isEmptyCellAt(row, c); c++) {
                clipRight += columnWidth(c);
            }
        }
        canvas.save();
        // Clipped at the cell's own left edge, so nothing spills left into the previous column.
        canvas.clipRect(rect.left, rect.top, clipRight, rect.bottom);
        canvas.drawText(text, tx, ty, paint);
        canvas.restore();
    }

    private void drawHeaders(Canvas canvas, int frozenRows, int frozenColumns, int cellsLeft, int cellsTop,
            int width, int height) {
        int headerWidth = getScaledSize(HEADER_WIDTH);
        int headerHeight = getScaledSize(HEADER_HEIGHT);
        theme.setupHeaderPaint(paint);
        paint.setStyle(Paint.Style.FILL);
        // Both header bands are filled across the whole view first; the labels then draw over
        // them.
        canvas.drawRect(0, 0, width, headerHeight, paint);
        canvas.drawRect(0, 0, headerWidth, height, paint);

        int x = headerWidth;
        for (int col = 0; col < MAX_COLUMNS && x < width; col++) {
            // At the first non-frozen column, x jumps to its scrolled position; frozen columns
            // before it stay fixed.
            if (col == frozenColumns) {
                x = cellsLeft - scrollX;
            }
            int w = columnWidth(col);
            // Visibility is tested against the left edge of the column's own band, and that edge
            // becomes the clip, so scrolled headers don't slide under frozen ones.
            if (w > 0 && x + w > (col < frozenColumns ? headerWidth : cellsLeft)) {
                drawHeader(canvas, CellReference.convertNumToColString(col), x, 0, x + w, headerHeight,
                        col < frozenColumns ? headerWidth : cellsLeft, width);
            }
            x += w;
        }
        int y = headerHeight;
        for (int row = 0; row < MAX_ROWS && y < height; row++) {
            if (row == frozenRows) {
                y = cellsTop - scrollY;
            }
            int h = rowHeight(row);
            if (h > 0 && y + h > (row < frozenRows ? headerHeight : cellsTop)) {
                canvas.save();
                // Row headers need this extra vertical clip, because drawHeader limits only the
                // horizontal band for them.
                canvas.clipRect(0, row < frozenRows ? headerHeight : cellsTop, headerWidth, height);
                drawHeader(canvas, String.valueOf(row + 1), 0, y, headerWidth, y + h, 0, headerWidth);
                canvas.restore();
            }
            y += h;
        }
    }

    private void drawHeader(Canvas canvas, String label, int left, int top, int right, int bottom, int clipLeft,
            int clipRight) {
        canvas.save();
        // Top and bottom come from the header itself; only the horizontal limits come from the
        // caller.
        canvas.clipRect(clipLeft, top, clipRight, bottom);
        theme.setupBorderPaint(paint);
        paint.setStrokeWidth(0);
        // Stroke width 0 draws a hairline at any zoom.
        canvas.drawRect(left, top, right, bottom, paint);
        theme.setupTextPaint(paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The label centers with CENTER alignment at the middle x and a baseline half of ascent
        // plus descent below the middle y.
        canvas.drawText(label, (left + right) / 2f, (top + bottom - metrics.ascent - metrics.descent) / 2f, paint);
        canvas.restore();
    }
}

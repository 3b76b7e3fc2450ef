package com.lanrobex.sdk.view.excel.cell;

import android.graphics.Color;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * A cell with the look its style gives: fill, alignment and borders, colors resolved through the
 * workbook palette (0 = none).
 */
public class StyledCellContent extends CellContent {
    public int fillColor;
    public int horizontalAlignment;
    /**
     * Bottom by default, so a cell without a style aligns like one whose style says bottom.
     */
    public int verticalAlignment = HSSFCellStyle.VERTICAL_BOTTOM;
    public boolean wrapText;
    /** Line style (0 = none) and color of the left, top, right and bottom borders. */
    public final short[] borderStyles = new short[4];
    public final int[] borderColors = new int[4];
    public boolean hasComment;

    protected HSSFCellStyle style;
    protected HSSFPalette palette;

    /**
     * Takes the cell's style, or the row's when the cell has none. A General alignment becomes
     * right for numbers, centre for booleans and errors, and left otherwise.
     */
    public void applyStyle(HSSFCell cell, HSSFCellStyle cellStyle, HSSFCellStyle rowStyle, HSSFPalette palette, HSSFSheet sheet) {
        // The chosen style and the palette are kept for TextCellContent.setText, which reads its
        // font from this style and resolves colors through color().
        this.style = cellStyle != null ? cellStyle : rowStyle;
        this.palette = palette;
        if (cell != null) {
            // The comment flag is read even when neither the cell nor its row has a style.
            hasComment = cell.getCellComment() != null;
        }
        if (style == null) {
            return;
        }
        // Without a fill pattern the foreground color is not used, and fillColor keeps its value
        // (0 on a fresh instance).
        if (style.getFillPattern() != HSSFCellStyle.NO_FILL) {
            fillColor = color(style.getFillForegroundColor());
        }
        horizontalAlignment = style.getAlignment();
        if (horizontalAlignment == HSSFCellStyle.ALIGN_GENERAL && cell != null) {
            // A formula aligns by the type of its cached result, so =1+1 goes right like the
            // number 2. Strings and blanks keep General.
            int type = cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
            if (type == HSSFCell.CELL_TYPE_NUMERIC) {
                horizontalAlignment = HSSFCellStyle.ALIGN_RIGHT;
            } else if (type == HSSFCell.CELL_TYPE_BOOLEAN || type == HSSFCell.CELL_TYPE_ERROR) {
                horizontalAlignment = HSSFCellStyle.ALIGN_CENTER;
            }
        }
        verticalAlignment = style.getVerticalAlignment();
        wrapText = style.getWrapText();
        borderStyles[0] = style.getBorderLeft();
        borderStyles[1] = style.getBorderTop();
        borderStyles[2] = style.getBorderRight();
        borderStyles[3] = style.getBorderBottom();
        borderColors[0] = color(style.getLeftBorderColor());
        borderColors[1] = color(style.getTopBorderColor());
        borderColors[2] = color(style.getRightBorderColor());
        borderColors[3] = color(style.getBottomBorderColor());
    }

    /** Opaque color of a palette index, or 0 for automatic or unknown indexes. */
    protected int color(short index) {
        // AUTOMATIC is never looked up in the palette. palette must already be set by applyStyle.
        HSSFColor c = index == HSSFColor.AUTOMATIC.index ? null : palette.getColor(index);
        if (c == null) {
            return 0;
        }
        short[] rgb = c.getTriplet();
        // Color.rgb gives full alpha, so black is 0xFF000000 and never the 0 that means none.
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }
}

/*
 * Builds layout boxes for a character range of the document model held by a LayoutCache, growing
 * the existing box tree in place. begin stores the range as position and remaining and descends
 * from the root node through fillTable. fillTable either extends the paragraph or table the offset
 * falls in (splitParagraph, fillRowRange) or appends new content with fillSpan. fillSpan emits
 * paragraph boxes and, where the model's nesting level rises, nested tables built by fillRows and
 * createCell, which recurse back into fillSpan for cell contents. position and remaining are
 * shared by all methods: spans are clamped to position + remaining, and both fields move forward
 * as characters are consumed.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import com.lanrobex.sdk.word.demo.office.word.field.TableMargins;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.Cell;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.RootNode;
import com.lanrobex.sdk.word.demo.office.word.table.TableCursor;
import com.lanrobex.sdk.word.demo.office.word.table.TableBox;
import com.lanrobex.sdk.word.demo.office.word.table.CellCursor;
import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;

public class ContentFiller
{
    /**
     * Set only for the duration of begin; the helpers read the model (host), the options (policy)
     * and the root node through it.
     */
    LayoutCache context;
    /**
     * Set when a paragraph box is created or split, so a caller of begin can tell whether the tree
     * changed; begin resets it.
     */
    public boolean changed;
    /**
     * remaining is the number of characters still to fill and position is the model offset where
     * filling continues; position + remaining is the end that every clamp is measured against.
     */
    int remaining;
    int position;
    /**
     * Raised by createCell when a cell's property range carries property 519; fillRows and
     * fillFromCursor reset it first and call applyCellProperties when it was raised.
     */
    private boolean hasNestedTable;

    /**
     * Measures the run of kind at the given nesting level from start and cuts it so it ends no
     * later than position + remaining; e.g. position 10, remaining 5, start 12 and a measured span
     * of 6 give 3.
     */
    private int clampedSpan(int start, int level, PropertyKind kind) {
        int span = this.context.host.measureBetween(start, level, kind);
        return start + span > this.position + this.remaining ? (this.position + this.remaining) - start : span;
    }

    /**
     * Same clamp as clampedSpan, applied to the count the model gives at start for kind.
     */
    private int clampedLength(int start, PropertyKind kind) {
        int at = this.context.host.countAt(start, kind);
        return start + at > this.position + this.remaining ? (this.position + this.remaining) - start : at;
    }

    /**
     * Creates boxes for model content from start at the given level, adds them through blockCursor
     * and returns the characters consumed; at level 0 it may fill up to the range end, while
     * inside a cell it stops at the cell's clamped span.
     */
    private int fillSpan(LayoutNode layoutNode, BlockCursor blockCursor, int start, int level) {
        int clampedSpan;
        LayoutModel layoutModel = this.context.host;
        int available = (this.position + this.remaining) - start;
        if (level > 0) {
            clampedSpan = clampedSpan(start, level, PropertyKind.cellProperties);
        } else {
            clampedSpan = available;
        }
        int offset = start;
        while (offset < start + clampedSpan) {
            // A boundary at or below the current level means ordinary paragraph text; a deeper one
            // starts a nested table, which is built one level down and consumed whole.
            if (layoutModel.nextBoundary(offset) <= level) {
                int clampedLength = clampedLength(offset, PropertyKind.paragraphProperties);
                HyperlinkField blockBox = new HyperlinkField();
                blockBox.setLength(clampedLength);
                blockCursor.add(blockBox);
                this.changed = true;
                offset += clampedLength;
            } else {
                TableBox createRow = createRow(offset, level + 1);
                blockCursor.add(createRow);
                offset += createRow.getLength();
            }
        }
        return offset - start;
    }

    /**
     * Continues the paragraph box that position falls in: the box grows by the characters still
     * owed to that paragraph, position and remaining advance, and the box is then cut at the new
     * relative offset so the content after it becomes a separate box. Returns the characters
     * added.
     */
    private int splitParagraph(LayoutNode layoutNode, BlockCursor blockCursor, HyperlinkField blockBox, int offset) {
        int consumed;
        boolean fitsRemaining;
        LayoutModel layoutModel = this.context.host;
        // The count is taken one character back so that a paragraph already under way is
        // continued, and the minus one drops that character; when position is 0 or the result is
        // 0, the paragraph starting at position is measured instead.
        int countAt = this.position > 0 ? layoutModel.countAt(this.position - 1, PropertyKind.paragraphProperties) - 1 : 0;
        if (countAt == 0) {
            countAt = layoutModel.countAt(this.position, PropertyKind.paragraphProperties);
        }
        // fitsRemaining records whether the whole paragraph part fit into remaining before the
        // clamp.
        if (countAt > this.remaining) {
            countAt = this.remaining;
            fitsRemaining = false;
        } else {
            fitsRemaining = true;
        }
        if (countAt > 0) {
            blockBox.setLength(blockBox.getLength() + countAt);
            this.position = countAt + this.position;
            this.remaining -= countAt;
            int newOffset = offset + countAt;
            consumed = countAt + 0;
            blockCursor.adjustLength(countAt);
            blockCursor.peek();
            countAt = newOffset;
        } else {
            countAt = offset;
            consumed = 0;
        }
        // The cut point must lie strictly inside the grown box; reaching its end or beyond raises
        // AssertionError.
        if (countAt >= blockBox.getLength()) {
            throw new AssertionError();
        } else if (countAt > 0 && (this.remaining > 0 || fitsRemaining)) {
            // Split off the part after the offset into a separate block.
            synchronized (layoutNode) {
                HyperlinkField blockBox2 = new HyperlinkField();
                blockBox2.setLength(blockBox.getLength() - countAt);
                blockBox.setLength(countAt);
                // The cursor's running length drops by the tail, and next/add/previous inserts the
                // tail right after the head, leaving the cursor on the head again.
                blockCursor.adjustLength(-blockBox2.getLength());
                blockCursor.next();
                blockCursor.add(blockBox2);
                blockCursor.previous();
                this.changed = true;
            }
        }
        return consumed;
    }

    /**
     * Fills tableBox with rows of cells from start up to the clamped table span and returns the
     * summed cell lengths; each row ends at its clamped row span, and a row break goes between
     * rows but not after the last, e.g. rows 0–4 and 4–9 get one splitRow.
     */
    private int fillRows(TableBox tableBox, int start, int level) {
        int filled = 0;
        this.hasNestedTable = false;
        int clampedSpan = clampedSpan(start, level, PropertyKind.tableProperties) + start;
        int rowStart = start;
        while (rowStart < clampedSpan) {
            int rowEnd = clampedSpan(rowStart, level, PropertyKind.tableRowProperties) + rowStart;
            int offset = rowStart;
            while (offset < rowEnd) {
                Cell cellBox = createCell(offset, level);
                int height = cellBox.getLength();
                offset += height;
                filled += height;
                tableBox.insertCell(cellBox);
            }
            if (offset < clampedSpan) {
                tableBox.splitRow();
            }
            rowStart = offset;
        }
        if (this.hasNestedTable) {
            tableBox.applyCellProperties(start, level, this.context.host);
        }
        return filled;
    }

    /**
     * Extends the content of rootNode at the relative offset, then appends new content while
     * characters remain. The node at the offset decides the path: a paragraph is continued by
     * splitParagraph, a table by fillRowRange one level deeper, and any other node adds nothing.
     */
    private int fillTable(RootNode rootNode, int offset, int level) {
        int filled;
        TableCursor cursor = rootNode.iteratorAtLength(offset);
        boolean atEnd;
        if (cursor.hasNext()) {
            int relative = offset - cursor.getCursorLength();
            LayoutNode node = cursor.peek();
            if (node instanceof HyperlinkField) {
                filled = 0 + splitParagraph(rootNode, cursor, (HyperlinkField) node, relative);
                atEnd = false;
            } else {
                if (node instanceof TableBox) {
                    int fillRowRange = fillRowRange((TableBox) node, relative, level + 1);
                    cursor.adjustLength(fillRowRange);
                    filled = 0 + fillRowRange;
                    cursor.next();
                } else {
                    filled = 0;
                }
                atEnd = false;
            }
        } else {
            atEnd = true;
            filled = 0;
        }
        // At the end of the content, continue a table that precedes the cursor.
        if (atEnd && cursor.hasPrevious()) {
            // The previous node is taken only to test it; the cursor.next() below puts the cursor
            // back at the end.
            LayoutNode previous = (LayoutNode) cursor.previous();
            // The table is continued only if a table run one level deeper still covers the
            // character just before position; passing its full length appends rows at the table's
            // end.
            if ((previous instanceof TableBox) && clampedSpan(this.position - 1, level + 1, PropertyKind.tableProperties) > 0) {
                int fillRowRange2 = fillRowRange((TableBox) previous, previous.getLength(), level + 1);
                cursor.adjustLength(fillRowRange2);
                filled += fillRowRange2;
            }
            cursor.next();
        }
        // Whatever the extensions left over becomes new content at position; position and
        // remaining are advanced here because fillSpan does not move them.
        if (this.remaining > 0) {
            int fillSpan = fillSpan(rootNode, cursor, this.position, level);
            filled += fillSpan;
            this.position += fillSpan;
            this.remaining -= fillSpan;
        }
        return filled;
    }

    /**
     * Builds one cell whose content is filled from start at the cell's nesting level, so its
     * length is the characters taken. Width resolution works in twips, so the view width goes in
     * as twips and the result comes back as pixels for the box.
     */
    private Cell createCell(int start, int level) {
        Cell cellBox = new Cell();
        if (this.context.host.getRangeBetween(start, level, PropertyKind.cellProperties).getProperty(519) != null) {
            this.hasNestedTable = true;
        }
        fillSpan(cellBox, cellBox.iteratorAt(0), start, level);
        // The stored width (503), a percent one of the table's (1000), in pixels; with none the
        // cell keeps its content width.
        LayoutOptions options = (LayoutOptions) this.context.policy;
        ShapeCanvas canvas = options.getGraphics();
        int width = TableMargins.resolveCellWidth(TableMargins.getCellProperty(this.context.host, start, level),
                TableMargins.getTableProperty(this.context.host, start, level), canvas.pixelsToTwips(options.getWidth()));
        cellBox.setWidth((int) canvas.twipsToPixels(width));
        // Margins come from setDefaultCellMargins in twips and are converted into the four
        // paddings.
        IntRect margins = new IntRect();
        TableMargins.setDefaultCellMargins(0, 0, margins);
        cellBox.setLeftPadding(canvas.twipsToPixels(margins.left));
        cellBox.setTopPadding(canvas.twipsToPixels(margins.top));
        cellBox.setRightPadding(canvas.twipsToPixels(margins.right));
        cellBox.setBottomPadding(canvas.twipsToPixels(margins.bottom));
        return cellBox;
    }

    /**
     * Starts at the root with level 0, using the current position as the offset into it.
     */
    private void fillAll() {
        int start = this.position;
        fillTable((RootNode) this.context.root, start, 0);
    }

    /**
     * Decides whether the cell holding position is already complete, so filling must go on with
     * new cells (true) rather than inside that cell (false); e.g. a cell at 30 with a clamped span
     * of 10 and position 40 gives 40 <= 40, true. With no cell at the offset, or nothing after the
     * last cursor, new cells are needed.
     */
    private boolean rowFits(TableBox tableBox, int level) {
        int countBetween = this.context.host.countBetween(this.position, level, PropertyKind.tableProperties);
        CellCursor cursorAtHeight = (CellCursor) tableBox.iteratorAt(this.position - countBetween);
        if (cursorAtHeight == null) {
            cursorAtHeight = (CellCursor) tableBox.lastCursor();
            if (cursorAtHeight == null || !cursorAtHeight.hasNext()) {
                return true;
            }
        }
        int position = cursorAtHeight.getCursorLength() + countBetween;
        return position + clampedSpan(position, level, PropertyKind.cellProperties) <= this.position;
    }

    /**
     * Continues the cell at offset if it still has room, then appends new rows and cells up to the
     * table end, returning all characters filled.
     */
    private int fillFromCursor(TableBox tableBox, int offset, int level) {
        int filled;
        CellCursor cursorAtHeight = (CellCursor) tableBox.iteratorAt(offset);
        if (cursorAtHeight == null) {
            cursorAtHeight = (CellCursor) tableBox.lastCursor();
        }
        // The table start turns model positions into offsets inside tableBox and back.
        int tableStart = this.context.host.countBetween(this.position, level, PropertyKind.tableProperties);
        if (cursorAtHeight == null || !cursorAtHeight.hasNext()) {
            filled = 0;
        } else {
            // First continue the cell the cursor stands in.
            int cellStart = cursorAtHeight.getCursorLength() + tableStart;
            int clampedSpan = clampedSpan(cellStart, level, PropertyKind.cellProperties);
            if (this.position < cellStart + clampedSpan) {
                RootNode rootNode = (RootNode) cursorAtHeight.peek();
                // remaining is narrowed to the rest of the cell so the nested fillTable cannot
                // write past it; afterwards both fields are rebuilt from the saved values and
                // filled, discarding whatever the nested call left in them.
                int savedRemaining = this.remaining;
                int savedPosition = this.position;
                this.remaining = (cellStart + clampedSpan) - this.position;
                filled = fillTable(rootNode, this.position - cellStart, level);
                this.remaining = savedRemaining - filled;
                this.position = filled + savedPosition;
                cursorAtHeight.adjustLength(filled);
            } else {
                filled = 0;
            }
        }
        if (this.remaining > 0) {
            int cellOffset = this.position;
            int firstOffset = cellOffset;
            this.hasNestedTable = false;
            // Example: a table at 30 with span 50, position 40 and remaining 20 gives a
            // clampedSpan of 30, so tableEnd is 60.
            int tableEnd = tableStart + clampedSpan(tableStart, level, PropertyKind.tableProperties);
            if (tableEnd > this.position + this.remaining) {
                tableEnd = this.position + this.remaining;
            }
            while (cellOffset < tableEnd) {
                int rowStart = this.context.host.countBetween(cellOffset, level, PropertyKind.tableRowProperties);
                // A new row starts where a row run begins at the resume offset, except at the
                // table's own start; later rows get their break after the previous row.
                if (cellOffset == firstOffset && !(rowStart == tableStart || rowStart != cellOffset)) {
                    tableBox.splitRow();
                }
                int rowEnd = clampedSpan(cellOffset, level, PropertyKind.tableRowProperties) + cellOffset;
                if (rowEnd > tableEnd) {
                    rowEnd = tableEnd;
                }
                while (cellOffset < rowEnd) {
                    int savedRemaining = this.remaining;
                    // remaining is set to the cell span so the clamps inside createCell end at
                    // this cell; position equals cellOffset here because both move by the same
                    // height.
                    this.remaining = clampedSpan(cellOffset, level, PropertyKind.cellProperties);
                    Cell createCell = createCell(cellOffset, level);
                    int height = createCell.getLength();
                    cellOffset += height;
                    this.remaining = savedRemaining - height;
                    this.position += height;
                    filled += height;
                    tableBox.insertCell(createCell);
                    // Records the new cell's height on its cursor when the table has one for it.
                    CellCursor cursorOf = tableBox.cursorOf(createCell);
                    if (cursorOf != null) {
                        cursorOf.adjustLength(height);
                    }
                }
                // A row break is placed only after a completed row that is not the last in range.
                if (rowEnd < tableEnd && cellOffset >= rowEnd) {
                    tableBox.splitRow();
                }
            }
            if (this.hasNestedTable) {
                tableBox.applyCellProperties(tableStart, level, this.context.host);
                this.hasNestedTable = false;
            }
        }
        return filled;
    }

    /**
     * New table filled from start at level; fillSpan advances past it by its length.
     */
    private TableBox createRow(int start, int level) {
        TableBox tableBox = new TableBox();
        fillRows(tableBox, start, level);
        return tableBox;
    }

    /**
     * Extends an existing table. When the cell at position is complete it goes to fillFromCursor;
     * otherwise the cell at the offset has its content extended by fillTable, or, past the last
     * cell, the last cell's content is continued. Any remaining characters then become new rows
     * via fillRows.
     */
    private int fillRowRange(TableBox tableBox, int offset, int level) {
        int filled;
        BlockCursor cursorAtHeight;
        boolean atEnd;
        if (rowFits(tableBox, level)) {
            filled = fillFromCursor(tableBox, offset, level);
        } else {
            cursorAtHeight = tableBox.iteratorAt(offset);
            if (cursorAtHeight.hasNext()) {
                int relative = offset - cursorAtHeight.getCursorLength();
                int fillTable = fillTable((RootNode) cursorAtHeight.next(), relative, level);
                cursorAtHeight.adjustLength(fillTable);
                atEnd = false;
                filled = 0 + fillTable;
            } else {
                filled = 0;
                atEnd = true;
            }
            if (atEnd && cursorAtHeight.hasPrevious()) {
                LayoutNode layoutNode = (LayoutNode) cursorAtHeight.previous();
                if (!(layoutNode instanceof RootNode)) {
                    // Returns -1 without filling when the node before the end is not cell content.
                    return -1;
                }
                // Continues only if a cell run still covers the character just before position.
                if (clampedSpan(this.position - 1, level, PropertyKind.cellProperties) > 0) {
                    int fillTable2 = fillTable((RootNode) layoutNode, layoutNode.getLength(), level);
                    cursorAtHeight.adjustLength(fillTable2);
                    filled += fillTable2;
                }
                cursorAtHeight.next();
            }
            if (this.remaining > 0) {
                // The table takes the cursor before fillRows appends rows from position.
                tableBox.setCursor((CellCursor) cursorAtHeight);
                int fillRows = fillRows(tableBox, this.position, level);
                this.position += fillRows;
                this.remaining -= fillRows;
                filled += fillRows;
            }
        }
        return filled;
    }

    /**
     * Entry point: fills length characters from start, then drops the context so the filler keeps
     * no reference to the cache between calls; changed then reports whether paragraph boxes were
     * added or split.
     */
    public void begin(LayoutCache layoutCache, int start, int length) {
        this.context = layoutCache;
        this.position = start;
        this.remaining = length;
        this.changed = false;
        fillAll();
        this.context = null;
    }
}

/*
 * Lays out a table held by the shared cursor into a TableGrid in two passes. layoutTableCells
 * walks rows and cells by their character spans, inserting one sized ParagraphLayout per cell and
 * splitting the grid after each row. layoutTable then walks the grid row by row, pads and fills
 * cells with paragraphs through the shared TextLayouter, and raises each row to its stored height.
 * Widths and left/right padding use zoom, heights and top/bottom padding use scale, so both must
 * be set first.
 */
package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.drawing.IntHolder;
import com.lanrobex.office.powerpoint.property.format.CellStyleReader;
import com.lanrobex.office.powerpoint.property2.TableStyle;
import com.lanrobex.office.powerpoint.property2.SlideShapeProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.property2.TableRow;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.view.IntSpan;
import com.lanrobex.office.powerpoint.view.table.CellCursor;
import com.lanrobex.office.powerpoint.view.table.ParagraphLayout;
import com.lanrobex.office.powerpoint.view.table.TableGrid;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;
import com.lanrobex.office.powerpoint.view.table.TextRun;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class TableLayout extends LayoutStrategy {

	private FontProvider textMeasurer;
	/**
	 * One TextLayouter serves every cell, so its list-level indents carry over from one paragraph
	 * to the next.
	 */
	private TextLayouter paragraphLayout;
	/**
	 * At its default 0.0 every cell width and left/right padding comes out 0.
	 */
	private double zoom;
	private double scale;
	/**
	 * Passed as the limit to TextLayouter by layoutContent.
	 */
	private int indent;

	public TableLayout(FontProvider measure, RecordCursor p) {
		super(p);
		textMeasurer = measure;
		this.paragraphLayout = new TextLayouter(textMeasurer);
	}

	/**
	 * Runs from charEnd up to and including charStart, one paragraph per step: it finds the
	 * paragraph's start and span at index, lays it out, then moves index on by that span.
	 */
	private void layoutParagraphs(TextParagraphBox cellList, ColorResolver text,
			StyleCascade style, int charEnd, int charStart, int charLimit) {
		for (int index = charEnd; index <= charStart;) {
			// 当前段的起始
			int paraStart = getContext().lengthOf(index,
					ElementType.ParagraphProperties);
			// 当前段的长度
			int paraLength = getContext().remainingOf(paraStart,
					ElementType.ParagraphProperties);

			// charEnd goes in as the range start, so the paragraph is placed at its offset from
			// it; e.g. a range from 10 with a paragraph at 14 lands at length 4 in cellList.
			paragraphLayout.layout(cellList, text, style, getContext(),
					charEnd, paraStart, paraLength, charLimit);

			index += paraLength;
		}
	}

	/**
	 * Builds the grid's cells without text. rowCount is the table's whole span from 0 and
	 * charLimit each row's end; e.g. a row at 0 spanning 12 with cells of 5 and 7 gives cells at 0
	 * and 5, then i becomes 12 and splitRow closes the row.
	 */
	private void layoutTableCells(TableGrid grid, SlideShapeProperties sg,
			TableStyle lg) {
		int rowEnd = 0;
		int charLimit;
		// 整个表格的范围
		int rowCount = getContext().remainingOf(0, ElementType.TableProperties);
		ParagraphLayout cell;
		boolean hasMergeColumns = false;
		CellStyleReader reader = new CellStyleReader(sg, lg);

		for (int i = 0; i < rowCount;) {

			charLimit = i
					+ getContext().remainingOf(i,
							ElementType.TableRowProperties);

			// 当前行的结束位置
			for (; i < charLimit;) {
				// 创建一个 ParagraphLayout
				cell = new ParagraphLayout();
				// 当前单元格的跨度
				rowEnd = getContext().remainingOf(i, ElementType.TableCellProperties);
				// 是否合并列
				if (!hasMergeColumns) {
					// Key 503 is looked up only until one cell has it.
					if (((TableElement) getContext())
							.propertiesOf(i,
									ElementType.TableCellProperties)
							.lookup(503) != null) {
						hasMergeColumns = true;
					}
				}

				reader.load((TableElement) getContext(), i);

				cell.setFixedWidth((int) (textMeasurer.getWidthAtIndex(reader
						.getWidthValue()) * zoom));

				// A placeholder run as long as the cell's span gives the cell its length;
				// layoutCell removes it before adding real lines.
				TextParagraphBox.FlowIterator t = cell.iteratorAtLength(0);

				TextRun layout = new TextRun();

				layout.setLength(rowEnd);
				t.addItem(layout);

				grid.insertCell(cell);

				i += rowEnd;
			}

			grid.splitRow();
		}

		if (hasMergeColumns) {
			// Merged cells are resolved once, after every row is in the grid.
			grid.resolveMergedCells(0, 1, (TableElement) getContext());
		}
	}

	/**
	 * endIndex is inclusive, and width becomes the limit given to TextLayouter.
	 */
	private void layoutCell(ParagraphLayout cell, int startIndex, int endIndex,
			int width, ColorResolver text, StyleCascade style) {
		TextParagraphBox.FlowIterator slot = cell.iteratorAtLength(0);
		slot.nextItem();
		slot.remove();

		this.layoutParagraphs(cell, text, style, startIndex, endIndex,
				width);
	}

	@Override
	public IntSpan createView(int width, int leftMargin, int rightMargin) {
		return null;
	}

	@Override
	public void layout() {
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	@Override
	public void layoutContent(TextParagraphBox cellList, ColorResolver text,
			StyleCascade style) {
		// Lays out the whole text, 0 through length - 1, with indent as the limit; the cursor must
		// be a TextElement or the cast throws.
		this.layoutParagraphs(cellList, text, style, 0,
				((TextElement) getContext()).getReader().length() - 1, indent);
	}

	/**
	 * Rebuilds the grid structure first, and computeHeight and resetLayout run before any cell is
	 * filled. The outer loop has no step: i moves on only inside the cell loop, by each cell's
	 * span.
	 */
	public void layoutTable(TableGrid grid, ColorResolver text,
			StyleCascade style, SlideShapeProperties sg, TableStyle lg) {
		layoutTableCells(grid, sg, lg);
		// 布局表格
		int rowCount = getContext().remainingOf(0, ElementType.TableProperties);
		int rowHeight = 0;
		int rowWidth = 0;
		int rowEnd = 0;
		int rowId = 0;
		grid.computeHeight();
		grid.resetLayout();
		IntHolder hC = new IntHolder();
		IntHolder tC = new IntHolder();
		TableRow row = new TableRow();

		for (int i = 0; i < rowCount;) {
			row.load(((TableElement) getContext()), i);

			rowHeight = (int) (textMeasurer
					.getWidthAtIndex(row.getRowHeight()) * scale);

			// hC receives the grid cursor index where the row starting at i begins; the do-while
			// then walks cells while they stay in that row.
			grid.getRowRange(grid.cursorAtWidth(i), hC, tC);

			CellCursor value = grid.getCursor(hC.value);
			value.current();
			rowId = grid.getRowOf(value);
			int t;
			do {
				int cellHeader = value.nextIndex();
				ParagraphLayout cell = (ParagraphLayout) value.current();

				rowWidth = getContext().remainingOf(i, ElementType.TableCellProperties);
				// Inclusive last index of the cell; e.g. a cell at 12 spanning 5 ends at 16 and
				// the next starts at 17.
				rowEnd = i + rowWidth - 1;
				boolean fixed = false;
				// Only cells whose computeWidth is false, or whose current start equals the
				// cursor's index, get padding and text.
				if (!cell.computeWidth() || cell.getCurrentStart() == cellHeader) {
					fixed = true;
				}

				if (fixed) {
					CellStyleReader reader = new CellStyleReader(sg, lg);

					reader.load((TableElement) getContext(), i);
					cell.setLeftPadding((float) (textMeasurer
							.getWidthAtIndex(reader.getMarginLeft()) * zoom));
					cell.setRightPadding((float) (textMeasurer
							.getWidthAtIndex(reader.getMarginRight()) * zoom));
					cell.setTopPadding((float) (textMeasurer
							.getWidthAtIndex(reader.getMarginTop()) * scale));
					cell.setBottomPadding((float) (textMeasurer
							.getWidthAtIndex(reader.getMarginBottom()) * scale));

					// The limit passed down is the same zoomed width the cell got as its fixed
					// width.
					layoutCell(cell, i, rowEnd, (int) (textMeasurer
							.getWidthAtIndex(reader.getWidthValue()) * zoom),
							text, style);
				}

				i += rowWidth;

				value.nextCell();

				if (!value.hasNext()) {
					// -1 marks that no cell remains and ends the row walk.
					t = -1;
				} else {
					t = grid.getRowOf(value);
				}
			} while (t == rowId);

			// Applied after all of the row's cells are filled, using the row's stored height
			// scaled by scale.
			grid.raiseRowHeight(rowId, rowHeight);
			grid.updateRowWidth(rowId);
		}
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public void setIndent(int val) {
		indent = val;
	}

	public int getIndent() {
		return indent;
	}

	public double getZoom() {
		return zoom;
	}

	public double getScale() {
		return scale;
	}
}

/*
 * Paints a table grid onto a canvas, walking it row by row and cell by cell through a CellCursor.
 * For each cell, a BorderResolver works out the fill and six border properties. drawCellBorders
 * fills the cell rectangle and strokes each edge that has a width and a non-automatic fill, and
 * the inherited draw then renders the cell's text at the same offset. A cell whose computeWidth is
 * true is drawn only at its starting column, with a height summed over the rows it covers; at
 * other columns the walk only skips its width.
 */
package com.lanrobex.office.powerpoint.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.IntHolder;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.style.BorderResolver;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.property2.TableStyle;
import com.lanrobex.office.powerpoint.property2.SlideShapeProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.IntRect;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.fill.StrokePaintApplier;
import com.lanrobex.office.powerpoint.view.table.ParagraphLayout;
import com.lanrobex.office.powerpoint.view.table.TableGrid;
import com.lanrobex.office.powerpoint.view.table.CellCursor;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Draws the cells of a table: their fills, borders and contents.
 */
public class TableRenderer extends TextDecorationRenderer {

	/**
	 * Used only for FillPainter.applyFillStyle in drawCellBorders; the stroke and text paths use
	 * inherited fields instead.
	 */
	private PPTContext context3;

	public TableRenderer(IntRect bounds, FontProvider textProvider,
			PPTContext pptContext, TextParagraphBox textRuns,
			RecordCursor drawingContext, ColorResolver context,
			StyleCascade properties) {
		super(bounds, textProvider, textRuns, drawingContext, context,
				properties);
		this.context3 = pptContext;
	}

	/**
	 * The fill is painted first, so border lines drawn afterwards sit on top of it. getValue is
	 * called on all six border properties before any check, so each argument must be non-null; a
	 * null value inside one of them only skips that edge.
	 */
	private void drawCellBorders(int left, int top, int width, int height,
			FillStyle fill, ComplexProperty leftBorder,
			ComplexProperty rightBorder, ComplexProperty topBorder,
			ComplexProperty bottomBorder,
			ComplexProperty diagonalLefttoRightBorder,
			ComplexProperty diagonalRighttoLeftBorder) {

		Paint paint = new Paint();
		// Rect treats right and bottom as exclusive, so a cell at left 10 with width 40 spans 10
		// to 50, and its right border is stroked at x 50, the same line as the next cell's left
		// border.
		Rect rect = new Rect(left, top, left + width, top + height);

		FillPainter fillPainter = new FillPainter();
		fillPainter.applyFillStyle(paint, fill, textProvider, rect.width(),
				rect.height(), context3, context);

		canvas.drawRect(rect, paint);

		StyleRegistry leftStyle = (StyleRegistry) leftBorder.getValue();
		StyleRegistry rightStyle = (StyleRegistry) rightBorder.getValue();
		StyleRegistry topStyle = (StyleRegistry) topBorder.getValue();
		StyleRegistry bottomStyle = (StyleRegistry) bottomBorder.getValue();
		StyleRegistry diagonalLefttoRightStyle = (StyleRegistry) diagonalLefttoRightBorder
				.getValue();
		StyleRegistry diagonalRighttoLeftStyle = (StyleRegistry) diagonalRighttoLeftBorder
				.getValue();

		// One Paint is reused for all edges; each drawn edge first passes through
		// applyBorderPaint, which sets it from that edge's own style.
		Paint borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		// 1801: line width, 1804: line fill
		if (leftStyle != null) {
			Dimension leftWeight = (Dimension) leftStyle.getValue(1801);
			FillStyle leftColor = (FillStyle) leftStyle.getValue(1804);
			// An edge is drawn only when it has a width and its fill is not an AutomaticStyle.
			// isInstance returns false for null, so an edge with a width but no fill still draws.
			if (leftWeight != null
					&& !AutomaticStyle.class.isInstance(leftColor)) {
				applyBorderPaint(borderPaint, leftStyle, width, height);
				canvas.drawLine(left, top, left, top + height, borderPaint);
			}
		}
		if (topStyle != null) {
			Dimension topWeight = (Dimension) topStyle.getValue(1801);
			FillStyle topColor = (FillStyle) topStyle.getValue(1804);
			if (topWeight != null
					&& !AutomaticStyle.class.isInstance(topColor)) {
				applyBorderPaint(borderPaint, topStyle, width, height);
				canvas.drawLine(left, top, left + width, top, borderPaint);
			}
		}
		if (rightStyle != null) {
			Dimension rightWeight = (Dimension) rightStyle.getValue(1801);
			FillStyle rightColor = (FillStyle) rightStyle.getValue(1804);
			if (rightWeight != null
					&& !AutomaticStyle.class.isInstance(rightColor)) {
				applyBorderPaint(borderPaint, rightStyle, width, height);
				canvas.drawLine(left + width, top, left + width, top + height,
						borderPaint);
			}
		}
		if (bottomStyle != null) {
			Dimension bottomWeight = (Dimension) bottomStyle.getValue(1801);
			FillStyle bottomColor = (FillStyle) bottomStyle.getValue(1804);
			if (bottomWeight != null
					&& !AutomaticStyle.class.isInstance(bottomColor)) {
				applyBorderPaint(borderPaint, bottomStyle, width, height);
				canvas.drawLine(left, top + height, left + width, top + height,
						borderPaint);
			}
		}
		// Diagonal from top-left to bottom-right; the next block draws the opposite diagonal, from
		// top-right to bottom-left.
		if (diagonalLefttoRightStyle != null) {
			Dimension diagonalLefttoRightWeight = (Dimension) diagonalLefttoRightStyle
					.getValue(1801);
			FillStyle diagonalLefttoRightColor = (FillStyle) diagonalLefttoRightStyle
					.getValue(1804);
			if (diagonalLefttoRightWeight != null
					&& !AutomaticStyle.class.isInstance(diagonalLefttoRightColor)) {
				applyBorderPaint(borderPaint, diagonalLefttoRightStyle, width,
						height);
				canvas.drawLine(left, top, left + width, top + height,
						borderPaint);
			}
		}
		if (diagonalRighttoLeftStyle != null) {
			Dimension diagonalRighttoLeftWeight = (Dimension) diagonalRighttoLeftStyle
					.getValue(1801);
			FillStyle diagonalRighttoLeftColor = (FillStyle) diagonalRighttoLeftStyle
					.getValue(1804);
			if (diagonalRighttoLeftWeight != null
					&& !AutomaticStyle.class.isInstance(diagonalRighttoLeftColor)) {
				applyBorderPaint(borderPaint, diagonalRighttoLeftStyle, width,
						height);
				canvas.drawLine(left + width, top, left, top + height,
						borderPaint);
			}
		}

		// Overwritten on every call, so after a full table pass it holds the bounds of the last
		// cell drawn.
		this.layout = new IntRect(left, top, left + width, top + height);
	}

	/**
	 * Wraps the border's style registry in a new ShapeProperties so StrokePaintApplier can read
	 * line settings from it; a fresh wrapper and applier are made on each call.
	 */
	private void applyBorderPaint(Paint paint,
			StyleRegistry lineProperties, float width_t, float height_t) {
		ShapeProperties tempProperties = new ShapeProperties(lineProperties);
		StrokePaintApplier paintApplier = new StrokePaintApplier();
		paintApplier.applyStrokeDetails(paint, tempProperties,
				textProvider, width_t, height_t, context);
	}

	/**
	 * Draws the table's cells row by row onto the given canvas.
	 *
	 * @param table
	 * @param canvas
	 */
	public void draw(TableGrid table, Canvas canvas,
			SlideShapeProperties shapeProperties, TableStyle tableProperties) {
		// Stored in the inherited field because drawCellBorders and the text draw both paint onto
		// the field, not onto a parameter.
		this.canvas = canvas;
		// left and top are pixel offsets from the table origin: left returns to 0 at each row
		// start, and top grows by one row height after each row.
		int left = 0;
		CellCursor cursor = table.cursorAtWidth(0);
		int top = 0;
		IntHolder topLeft = new IntHolder();
		IntHolder bottomRight = new IntHolder();
		BorderResolver borderResolver = new BorderResolver(shapeProperties,
				tableProperties);
		while (cursor.hasNext()) {
			// bottomRight.value bounds the inner loop, which takes cells while the cursor's column
			// index is at most that value.
			table.getRowRange(cursor, topLeft, bottomRight);
			int columnIndex = cursor.nextIndex();
			int rowIndex = table.getRowOf(cursor);
			left = 0;
			while (columnIndex <= bottomRight.value) {
				ParagraphLayout cell = (ParagraphLayout) cursor.nextCell();
				// Resolves the fill and borders at the cursor's position; this must happen before
				// the resolver getters are read below.
				borderResolver.resolve((TableElement) textRuns, cursor.startLength());
				// Points the inherited sheet field at this cell before its text is drawn.
				sheet = cell;
				if (cell.computeWidth()) {
					// Only the starting column draws a spanning cell. At any later column inside
					// the span nothing is painted, and left advances by the width of the cell
					// found at the span's start.
					if (cell.getCurrentStart() == columnIndex) {
						// A merged cell is drawn once, spanning all its rows
						int rowStart = table.findRow(cell.getCurrentStart());
						int rowEnd = table.findRow(cell.getCurrentEnd());
						int rowHeight = 0;
						// Sums the heights of every covered row: with row heights 30, 40 and 25
						// and a cell covering rows 1 to 2, rowHeight is 40 + 25 = 65.
						for (int id = rowStart; id <= rowEnd; ++id) {
							rowHeight += table.getRowHeight(id);
						}
						drawCellBorders(left, top, cell.getWidth(), rowHeight,
								borderResolver.getFill(),
								borderResolver.getLeftBorder(),
								borderResolver.getRightBorder(),
								borderResolver.getTopBorder(),
								borderResolver.getBottomBorder(),
								borderResolver.getDiagonalDownBorder(),
								borderResolver.getDiagonalUpBorder());
						draw(left, top, cursor.startLength(), this.canvas);
						left += cell.getWidth();
					} else {
						left += table.getCell(cell.getCurrentStart()).getWidth();
					}
				} else {
					// A non-spanning cell takes the height of the row found when this row's pass
					// began.
					drawCellBorders(left, top, cell.getWidth(),
							table.getRowHeight(rowIndex),
							borderResolver.getFill(),
							borderResolver.getLeftBorder(),
							borderResolver.getRightBorder(),
							borderResolver.getTopBorder(),
							borderResolver.getBottomBorder(),
							borderResolver.getDiagonalDownBorder(),
							borderResolver.getDiagonalUpBorder());
					draw(left, top, cursor.startLength(), this.canvas);
					left += cell.getWidth();
				}
				// Moves to the next column; once the index passes bottomRight.value, the row ends
				// and the outer loop moves top down.
				columnIndex = cursor.nextIndex();
			}
			// top advances by this row alone, even when a spanning cell drew taller; the rows it
			// covers are reached later and skip that column.
			top += table.getRowHeight(rowIndex);
		}
	}
}

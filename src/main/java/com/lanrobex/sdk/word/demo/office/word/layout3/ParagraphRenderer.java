package com.lanrobex.sdk.word.demo.office.word.layout3;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.sdk.word.demo.office.word.field.ListNumbering;
import com.lanrobex.sdk.word.demo.office.word.layout.CharClass;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.office.word.properties.CharacterPropertyCursor;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.TextRenderer;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.Cell;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.table.TableBox;
import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;

/**
 * Draws the laid-out boxes of the cache on the canvas of a ShapeCanvas: each line's runs with
 * their own character properties, tables cell by cell.
 */
public class ParagraphRenderer {

	final WordView view;
	public final ShapeCanvas canvas;
	final LayoutCache cache;
	final LayoutModel model;
	final WordDocument document;
	final boolean interactive;
	/**
	 * Pictures decoded for drawing, by cache id; ImageLoadHandler drops an entry when its load
	 * starts, ends or fails.
	 */
	SparseArray lineMap = new SparseArray();
	private final IntRect bounds = new IntRect();
	private final CharacterPropertyCursor run = new CharacterPropertyCursor();
	private final ParagraphContext paragraph = new ParagraphContext();
	private int pendingWidth;

	public ParagraphRenderer(WordView view, ShapeCanvas canvas, LayoutCache cache, LayoutModel model,
			WordDocument document, boolean interactive) {
		this.view = view;
		this.canvas = canvas;
		this.cache = cache;
		this.model = model;
		this.document = document;
		this.interactive = interactive;
	}

	/**
	 * The area drawn into, in the coordinates of the canvas.
	 */
	public IntRect getDocument() {
		return bounds;
	}

	public void setPendingWidth(int width) {
		pendingWidth = width;
	}

	public int getPendingWidth() {
		return pendingWidth;
	}

	/**
	 * Draws the top-level boxes holding the characters from start up to end, the first one's top
	 * at (x, y), stopping below y + height.
	 */
	public void renderDocument(int x, int y, int start, int height, int end) {
		// The cache lock is held for the whole walk, so code that also locks this cache cannot
		// change the root mid-draw.
		synchronized (cache) {
			LayoutNode root = cache.root;
			BlockCursor c = root.iteratorAt(start);
			int top = y;
			while (c != null && c.hasNext()) {
				LayoutNode node = (LayoutNode) c.next();
				int pos = c.getCursorLength();
				// top is checked before drawing, so the box that straddles the bottom edge is
				// still drawn: with y 100 and height 50, a box at top 150 is drawn and one at 151
				// is not.
				if (pos >= end || top > y + height)
					break;
				drawBox(node, pos, x, top);
				top += node.getHeight();
			}
		}
	}

	/**
	 * Draws one box with its top left corner at (x, y); pos is its first character.
	 */
	public void drawBox(LayoutNode node, int pos, int x, int y) {
		if (node instanceof HyperlinkField) {
			drawLine((HyperlinkField) node, pos, x, y);
		} else if (node instanceof TableBox) {
			drawTable((TableBox) node, pos, x, y);
		} else {
			// Children are stacked vertically from y, each one's first character offset from pos
			// by the cursor length.
			BlockCursor c = node.iteratorAt(0);
			int top = y;
			while (c != null && c.hasNext()) {
				LayoutNode child = (LayoutNode) c.next();
				drawBox(child, pos + c.getCursorLength(), x, top);
				top += child.getHeight();
			}
		}
	}

	private void drawTable(TableBox table, int pos, int x, int y) {
		int n = table.cellCount();
		for (int k = 0; k < n; k++) {
			Cell cell = table.getCell(k);
			int row = table.rowOf(k);
			int left = x + table.widthBeforeCell(row, k);
			// Top comes from columnStart(row) and the outline's height from columnWidth(row);
			// width comes from cellWidth(k).
			int top = y + table.columnStart(row);
			int cellStart = pos + table.cursorAt(k).getCursorLength();
			canvas.setColor(0xff000000);
			canvas.paint.setStyle(android.graphics.Paint.Style.STROKE);
			canvas.drawRect(new IntRect(left, top, left + table.cellWidth(k), top + table.columnWidth(row)));
			// The cell's content is drawn inside its left and top padding, after the outline.
			drawBox(cell, cellStart, left + cell.getLeftPadding(), top + cell.getTopPadding());
		}
	}

	/**
	 * Number of characters of the line that lie left of x, measured from the line's left edge.
	 */
	public int charAt(HyperlinkField line, int pos, float x) {
		int end = pos + line.getLength();
		CharSequence text = model.textBetween(pos, end - pos);
		float left = line.getOffset();
		// Widths follow drawLine: a picture counts its layout width, control and special
		// characters count zero.
		for (int i = pos; i < end; i++) {
			run.setPosition(document, model, i);
			run.applyTo(canvas);
			float w = text.charAt(i - pos) == '\ue005' ? LayoutOptions.pictureSize(canvas, document, run)[0]
					: text.charAt(i - pos) < 32 || CharClass.isSpecial(text.charAt(i - pos)) ? 0 : canvas.getBounds().measureText(text, i - pos, i - pos + 1);
			// A character is hit once x passes its middle: widths 10 and 10 with offset 0 and x 14
			// give 1.
			if (x < left + w / 2)
				return i - pos;
			left += w;
		}
		// Past the last character this gives the last index, and 0 for an empty line.
		return Math.max(0, line.getLength() - 1);
	}

	/**
	 * Draws the runs of one line at its indent, on its baseline; control characters, the model's
	 * markers (CharClass.isSpecial: breaks, note marks) and the paragraph mark are not drawn, a
	 * picture as its bitmap.
	 */
	public void drawLine(HyperlinkField line, int pos, int x, int y) {
		int end = pos + line.getLength();
		CharSequence text = model.textBetween(pos, end - pos);
		float left = x + line.getOffset();
		float baseline = y + line.getDepth();
		TextRenderer renderer = canvas.getTextRenderer();
		// Only the first line of a paragraph that has a parent gets the label, drawn to the left
		// of the text start.
		if (line.getIndex() == 0 && line.getParent() != null) {
			// a list paragraph's label, in the space LayoutOptions left before the first line
			paragraph.updateParagraph(document, model, pos);
			paragraph.getListFormatter().apply(canvas);
			float width = ListNumbering.computeItemWidth(document, line.getParent(), canvas, paragraph);
			renderer.drawText(ListNumbering.buildLabel(document, line.getParent(), paragraph), left - width, baseline);
		}
		int i = pos;
		while (i < end) {
			run.setPosition(document, model, i);
			run.applyTo(canvas);
			// The run ends one past the span end, clipped to the line; if that is not past i, one
			// character is taken so the loop always advances.
			int runEnd = Math.min(end, run.getSpanEnd() + 1);
			if (runEnd <= i)
				runEnd = i + 1;
			if (text.charAt(i - pos) == '\ue005') {
				// a picture, alone in its run, where LayoutOptions made room for it; the screen
				// decodes it on the loader thread and is redrawn when it is done
				int[] size = LayoutOptions.pictureSize(canvas, document, run);
				Bitmap picture = canvas.getImageLoader().getBitmap(document.acquireEntry(run.getSpanProperties().getInt(121, -1)),
						i, size[0], size[1], new BooleanHolder(), new ImageLoadHandler(this, view), interactive);
				// While the bitmap is still loading nothing is drawn, but the width is still
				// advanced so the following text keeps its place.
				if (picture != null)
					canvas.drawBitmap(picture, left, baseline - size[1], size[0], size[1]);
				left += size[0];
				i = runEnd;
				continue;
			}
			int a = i - pos;
			int b = a;
			// Drawing stops at the first control or special character in the run.
			while (b < runEnd - pos && text.charAt(b) >= 32 && !CharClass.isSpecial(text.charAt(b)))
				b++;
			if (b > a) {
				renderer.drawTextRange(text, a, b, left, baseline);
				left += canvas.getBounds().measureText(text, a, b);
			}
			// Steps over that character: "ab", a tab, then "c" draws "ab" and resumes at the "c".
			i = Math.min(runEnd, pos + b + 1);
		}
	}
}

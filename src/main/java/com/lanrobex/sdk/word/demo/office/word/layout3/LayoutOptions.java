package com.lanrobex.sdk.word.demo.office.word.layout3;

import android.graphics.Paint;
import android.text.TextPaint;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;
import com.lanrobex.sdk.word.demo.office.word.ImageSize;
import com.lanrobex.sdk.word.demo.office.word.field.ListNumbering;
import com.lanrobex.sdk.word.demo.office.word.layout.CharClass;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.CharacterPropertyCursor;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.SizeData;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.BlockCursor;
import com.lanrobex.sdk.word.demo.office.word.table.Cell;
import com.lanrobex.sdk.word.demo.office.word.table.FieldCode;
import com.lanrobex.sdk.word.demo.office.word.table.HyperlinkField;
import com.lanrobex.sdk.word.demo.office.word.table.LayoutNode;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The line breaker: lays out the paragraph at a position into lines that fit the width, and puts
 * one HyperlinkField per line (length in characters, height and width in pixels, offset the left
 * indent, depth the baseline) into the cache's tree in place of the paragraph's old boxes.
 */
public class LayoutOptions extends BaseLayout {

	/**
	 * Line width in pixels until setWidth; WordView sets it to the page less its side margins.
	 */
	private int width = 600;
	private ShapeCanvas graphics;
	private final ParagraphContext paragraph = new ParagraphContext();
	private final CharacterPropertyCursor run = new CharacterPropertyCursor();
	private final Paint.FontMetrics metrics = new Paint.FontMetrics();

	public LayoutOptions() {
		super();
	}

	public void setCache(LayoutCache cache) {
		attach(cache);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setGraphics(ShapeCanvas graphics) {
		this.graphics = graphics;
	}

	public ShapeCanvas getGraphics() {
		if (graphics == null)
			graphics = new ShapeCanvas(null, null);
		return graphics;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Same as layout; the name the page view uses.
	 */
	public Span getSpan(int pos, int start, int limit) {
		return layout(pos, start, limit);
	}

	/**
	 * Lays out the whole paragraph holding pos and returns its range. start and limit bound the
	 * pending range the position was taken from.
	 */
	@Override
	public Span layout(int pos, int start, int limit) {
		// owner is set through setCache, which must come before layout.
		LayoutCache cache = (LayoutCache) owner.get();
		LayoutModel model = getDocument();
		WordDocument document = cache.document;
		int paraStart = getParagraphProperty(pos);
		int paraLength = model.countAt(paraStart, PropertyKind.paragraphProperties);
		// A paragraph count that runs past the text is cut at the text's end.
		if (paraStart + paraLength > model.size())
			paraLength = model.size() - paraStart;
		// At least one char, so a caller stepping by the returned span always moves on.
		if (paraLength <= 0)
			paraLength = 1;
		List lines = breakLines(document, model, paraStart, paraLength);
		// The cache's tree is changed only under its lock, which WordView also takes to read it.
		synchronized (cache) {
			replaceBoxes(cache, paraStart, paraLength, lines);
		}
		finished = true;
		return new Span(paraStart, paraLength);
	}

	/**
	 * Splits the paragraph [paraStart, paraStart + paraLength) into lines no wider than the width
	 * (in a cell with a stored width, the cell's less its paddings) less the indents, breaking
	 * after spaces where it can, at a line break (11, U+E000), a column break (U+E002, one column)
	 * or a page break (U+E001) always; the model's markers (CharClass.isSpecial) but a picture
	 * (U+E005) and control characters take no width.
	 */
	List breakLines(WordDocument document, LayoutModel model, int paraStart, int paraLength) {
		ShapeCanvas canvas = getGraphics();
		paragraph.updateParagraph(document, model, paraStart);
		// ParagraphContext's getters read left (200), right (201), first line (202), before (203)
		// and after (204) under these names
		int left = (int) canvas.twipsToPixels(paragraph.getFirstLineIndent());
		int right = (int) canvas.twipsToPixels(paragraph.getLineSpacing());
		int firstIndent = (int) canvas.twipsToPixels(paragraph.getRightIndent());
		// a list paragraph's first line starts after its label: ListNumberer put the label's
		// counts on the paragraph's first box
		List path = ((LayoutCache) owner.get()).getPath(paraStart, null);
		FieldCode field = path.isEmpty() ? null
				: ((HyperlinkField) ((BlockCursor) path.get(path.size() - 1)).peek()).getParent();
		if (field != null) {
			paragraph.getListFormatter().apply(canvas);
			firstIndent += (int) ListNumbering.computeItemWidth(document, field, canvas, paragraph);
		}
		// in a table cell with a stored width the lines break at that width less the cell's paddings
		LayoutNode cell = path.size() > 1 ? ((BlockCursor) path.get(path.size() - 2)).peek() : null;
		int width = cell instanceof Cell && ((Cell) cell).hasWidth()
				? cell.getWidth() - ((Cell) cell).getLeftPadding() - ((Cell) cell).getRightPadding() : this.width;
		int before = (int) canvas.twipsToPixels(paragraph.getSpacingAfter());
		int after = (int) canvas.twipsToPixels(paragraph.getSpacingBefore());
		int end = paraStart + paraLength;
		CharSequence text = model.textBetween(paraStart, paraLength);
		float[] widths = new float[paraLength];
		float[] ascent = new float[paraLength];
		float[] descent = new float[paraLength];
		// measure every character with the properties of its run
		for (int pos = paraStart; pos < end; ) {
			run.setPosition(document, model, pos);
			run.applyTo(canvas);
			// getSpanEnd is taken as the run's last char, so + 1 makes it exclusive; capped at the
			// paragraph end.
			int runEnd = Math.min(end, run.getSpanEnd() + 1);
			// A run that seems to end before pos still advances by one char.
			if (runEnd <= pos)
				runEnd = pos + 1;
			TextPaint paint = canvas.getBounds().getTextPaint();
			paint.getFontMetrics(metrics);
			float[] runWidths = new float[runEnd - pos];
			// Offsets are relative to text, which starts at paraStart.
			paint.getTextWidths(text, pos - paraStart, runEnd - paraStart, runWidths);
			System.arraycopy(runWidths, 0, widths, pos - paraStart, runEnd - pos);
			for (int k = pos - paraStart; k < runEnd - paraStart; k++) {
				// FontMetrics.ascent is negative (above the baseline), so it is negated into a
				// height.
				ascent[k] = -metrics.ascent;
				descent[k] = metrics.descent;
				if (text.charAt(k) == '\ue005') {
					// a picture stands on the baseline at its size
					int[] size = pictureSize(canvas, document, run);
					widths[k] = size[0];
					// The picture's height counts as ascent; its descent stays the font's.
					ascent[k] = size[1];
				}
			}
			pos = runEnd;
		}
		List lines = new ArrayList();
		int lineStart = 0;
		int index = 0;
		while (lineStart < paraLength) {
			int indent = left + (index == 0 ? firstIndent : 0);
			float avail = width - indent - right;
			float x = 0;
			int lastBreak = -1;
			int k = lineStart;
			boolean hardBreak = false;
			for (; k < paraLength; k++) {
				char c = text.charAt(k);
				// a line break, a column break, or a page break (WordView starts the next page after it)
				if (c == 11 || c == '\ue000' || c == '\ue001' || c == '\ue002') {
					// The break char stays on the line it ends.
					k++;
					hardBreak = true;
					break;
				}
				float w = c < 32 || CharClass.isSpecial(c) && c != '\ue005' ? 0 : widths[k];
				// A space never forces a break, and k > lineStart puts at least one char on every
				// line, even a char wider than avail.
				if (c != ' ' && x + w > avail && k > lineStart) {
					// Breaks after the last space; with none, before the char that overflowed.
					if (lastBreak > lineStart)
						k = lastBreak;
					break;
				}
				x += w;
				if (c == ' ')
					lastBreak = k + 1;
			}
			// trailing spaces and the paragraph mark stay on the line
			while (!hardBreak && k < paraLength && (text.charAt(k) == ' ' || text.charAt(k) < 32 && text.charAt(k) != 11))
				k++;
			float a = 0;
			float d = 0;
			float lineWidth = 0;
			for (int i = lineStart; i < k; i++) {
				a = Math.max(a, ascent[i]);
				d = Math.max(d, descent[i]);
				// The same zero-width rule as the breaking loop.
				if (text.charAt(i) >= 32 && (!CharClass.isSpecial(text.charAt(i)) || text.charAt(i) == '\ue005'))
					lineWidth += widths[i];
			}
			HyperlinkField line = new HyperlinkField();
			int top = index == 0 ? before : 0;
			// Example: ascent 12.3, descent 3.2 and 10 before give ceil(15.5) + 10 = 26 on a first
			// line, with depth 10 + 13 = 23.
			int height = (int) Math.ceil(a + d) + top;
			// Only the paragraph's last line takes the space after.
			if (k >= paraLength)
				height += after;
			line.setLength(k - lineStart);
			line.setHeight(height);
			line.setWidth(indent + (int) Math.ceil(lineWidth));
			line.setOffset(indent);
			line.setDepth(top + (int) Math.ceil(a));
			line.setIndex(index);
			lines.add(line);
			lineStart = k;
			index++;
		}
		return lines;
	}

	/**
	 * The size in pixels of the run's picture (121 its entry): its extent (122, in EMU), else its
	 * own pixels at 96 dpi (9525 EMU a pixel); none when it can't be read.
	 */
	static int[] pictureSize(ShapeCanvas canvas, WordDocument document, CharacterPropertyCursor run) {
		// 122 is the extent, in EMU.
		SizeData size = (SizeData) run.getSpanProperties().getProperty(122);
		if (size == null) {
			ImageSize image = null;
			try {
				image = canvas.getImageLoader().readImageSize(document.acquireEntry(run.getSpanProperties().getInt(121, -1)));
			} catch (IOException e) {
			}
			// An unreadable picture takes no space: 0 by 0.
			if (image == null)
				return new int[2];
			// Example: 100 pixels become 952500 EMU, at 9525 a pixel for 96 dpi.
			size = new SizeData(image.width * 9525, image.height * 9525);
		}
		return new int[] { (int) canvas.emuToPixels(size.getWidth()), (int) canvas.emuToPixels(size.getHeight()) };
	}

	/**
	 * Removes the boxes that held the paragraph and adds the lines in their place; a table above
	 * the paragraph gets the change of height through the cursors of the path.
	 */
	private void replaceBoxes(LayoutCache cache, int paraStart, int paraLength, List lines) {
		IntHolder rem = new IntHolder();
		List path = cache.getPath(paraStart, rem);
		if (path.isEmpty())
			return;
		BlockCursor cursor = (BlockCursor) path.get(path.size() - 1);
		// rem.value is how far the first box starts before paraStart, so counting begins at that
		// box's start. Example: rem 3 and a 10-char box give removed 7.
		int removed = -rem.value;
		int oldHeight = 0;
		HyperlinkField first = null;
		while (removed < paraLength && cursor.hasNext()) {
			LayoutNode node = cursor.peek();
			// Stops at the first box that is not a line and leaves it in place.
			if (!(node instanceof HyperlinkField))
				break;
			cursor.next();
			if (first == null)
				first = (HyperlinkField) node;
			removed += node.getLength();
			oldHeight += node.getHeight();
			cursor.remove();
		}
		if (rem.value > 0) {
			// the box began before the paragraph: its head stays as it was
			HyperlinkField head = new HyperlinkField();
			head.setLength(rem.value);
			cursor.add(head);
		}
		int newHeight = 0;
		for (int i = 0; i < lines.size(); i++) {
			HyperlinkField line = (HyperlinkField) lines.get(i);
			// The first line takes the old first box's parent, which holds the list label's
			// counts.
			if (i == 0 && first != null)
				line.setParent(first.getParent());
			cursor.add(line);
			newHeight += line.getHeight();
		}
		if (removed > paraLength) {
			// the last box ran past the paragraph: its tail waits for its own layout
			HyperlinkField tail = new HyperlinkField();
			tail.setLength(removed - paraLength);
			cursor.add(tail);
		}
		if (path.size() > 1)
			CursorListUtils.shiftOffsets(path.subList(0, path.size() - 1), 1, newHeight - oldHeight);
	}

	@Override
	public void release() {
		paragraph.reset();
		run.reset();
	}
}

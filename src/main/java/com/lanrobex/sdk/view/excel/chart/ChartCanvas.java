/*
 * Wraps an Android Canvas with one shape Paint and one anti-aliased TextPaint, so chart code can
 * draw lines, filled rectangles, paths, borders and text, including rotated, truncated and
 * word-wrapped text. Both paints persist between calls, so colour, text size and typeface set
 * through the setters stay in force for every later draw until changed. The two wrapping methods
 * share one line-breaking scan: one clips to the bounds, and the other paints a padded box behind
 * each line in the shape paint's colour.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

public class ChartCanvas {
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	/**
	 * Target of every draw call; it is public and read directly by callers such as the legend
	 * drawing.
	 */
	public Canvas canvas;
	/**
	 * Used for lines, rectangles, paths and the boxes behind wrapped text; its colour changes with
	 * each fill or border call.
	 */
	public Paint paint;
	/**
	 * Used for all text; its size, colour and typeface persist between calls.
	 */
	public TextPaint textPaint;

	public ChartCanvas(Canvas canvas) {
		this.canvas = canvas;
		this.paint = new Paint();
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	/**
	 * Draws each edge one pixel outside the rectangle, so the border surrounds a filled area
	 * without covering its edge pixels.
	 */
	public void drawBorder(Rect bounds, int color) {
		paint.setColor(color);
		canvas.drawLine(bounds.left - 1, bounds.top - 1, bounds.right + 1,
				bounds.top - 1, paint);
		canvas.drawLine(bounds.left - 1, bounds.top - 1, bounds.left - 1,
				bounds.bottom + 1, paint);
		canvas.drawLine(bounds.left - 1, bounds.bottom + 1, bounds.right + 1,
				bounds.bottom + 1, paint);
		canvas.drawLine(bounds.right + 1, bounds.top - 1, bounds.right + 1,
				bounds.bottom + 1, paint);
	}

	public void fillRect(Rect rect, int color) {
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}

	public void setTextSize(float size) {
		textPaint.setTextSize(size);
	}

	public float getDescent() {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		return metrics.descent;
	}

	public float getLineSpacing() {
		return textPaint.getFontSpacing();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	/**
	 * The fill style is switched only for this call and then restored, because the same paint also
	 * draws lines; the colour set here stays in place.
	 */
	public void fillPath(Path path, int color) {
		paint.setColor(color);
		Paint.Style oldStyle = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
		paint.setStyle(oldStyle);
	}

	public void drawText(String text, float x, float y) {
		if (text != null && text.length() > 0) {
			canvas.drawText(text, x, y, textPaint);
		}
	}

	/**
	 * Returns the width of the glyphs' ink bounds, not the advance width, and 0 for an empty
	 * string; the text must not be null.
	 */
	public float measureTextWidth(String text) {
		float rtr = 0.0f;
		int count = text.length();
		if (count > 0) {
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, count, bounds);
			rtr = bounds.width();
		}
		return rtr;
	}

	/**
	 * Rotates by -90 degrees about (x, y) so the text reads upward from that point; save and
	 * restore undo the rotation for later calls.
	 */
	public void drawVerticalText(String text, float x, float y) {
		if (text != null && text.length() > 0) {
			canvas.save();
			canvas.rotate(-90.0f, x, y);
			canvas.drawText(text, x, y, textPaint);
			canvas.restore();
		}
	}

	/**
	 * Rotates about the origin rather than the anchor, so the anchor is mapped into the rotated
	 * frame: with c = cos 45°, (x, y) becomes ((x - y)c, (x + y)c), which puts the text start back
	 * at screen point (x, y + half the line spacing).
	 */
	public void drawRotatedText45(String text, float x, float y) {
		if (text != null && text.length() > 0) {
			float off = getLineSpacing() / 2;
			y += off;
			canvas.save();
			canvas.rotate(-45.0f);
			canvas.drawText(text, (x - y) * 0.707106781f, (x + y) * 0.707106781f, textPaint);
			canvas.restore();
		}
	}

	/**
	 * Widths are measured for "..." followed by the text, so the full text is drawn only if it
	 * fits together with three dots below maxWidth. Otherwise the index where the width first
	 * reaches maxWidth is stepped back by one, then by four more to make room for the dots: with
	 * 10-pixel glyphs and maxWidth 85, the break is at index 8, so "abc..." is drawn. If the
	 * stepped-back index is below 4, nothing is drawn.
	 */
	public void drawTruncatedText(String text, float x, float y, float maxWidth) {
		if (text == null || text.length() <= 0) {
			return;
		}
		String rep = "...";
		String data = rep + text;
		int count = data.length();
		float[] widths = new float[count];
		textPaint.getTextWidths(data, widths);
		float width = 0.0f;
		int last;
		for (last = 0; last < count; last++) {
			width += widths[last];
			if (width >= maxWidth) {
				break;
			}
		}
		if (last < count) {
			if (--last >= 4) {
				last -= 4;
				rep = text.substring(0, last) + rep;
				canvas.drawText(rep, x, y, textPaint);
			}
		} else {
			canvas.drawText(text, x, y, textPaint);
		}
	}

	/**
	 * Breaks text into lines at blanks and newlines, aligns each line within the bounds and draws
	 * it clipped to them. The first baseline is |ascent| minus descent below bounds.top, and each
	 * further line moves down by the font spacing.
	 */
	public void drawWrappedText(String text, Rect bounds, int align) {
		if (text == null) {
			return;
		}
		int count = text.length();
		if (count <= 0) {
			return;
		}
		float[] widths = new float[count];
		textPaint.getTextWidths(text, widths);
		float dw = bounds.width();
		float x = bounds.left;
		float dy = textPaint.getFontSpacing();
		float tx = 0.0f;
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float y = -metrics.ascent - metrics.descent + bounds.top;
		int i0 = 0;
		int i1 = 0;
		float w = 0.0f;
		canvas.save();
		canvas.clipRect(bounds);
		float lw = 0;
		int i = 0;
		// Trace for "aa bb cc" with 10-pixel glyphs and width 50: the scan records blanks at 2 and
		// 5, overflows at 5 and draws "aa bb" with lw 50; the next scan starts at 6, reaches the
		// end and draws "cc".
		while (i < count) {
			// scan one line: it ends at the last blank before the width is exceeded, at a newline or at the end
			while (true) {
				if (i >= count) {
					lw = w;
					i1 = count;
					break;
				}
				char ch = text.charAt(i);
				if (isSpace(ch)) {
					lw = w;
					i1 = i;
				}
				if (ch == '\n') {
					lw = w;
					i1 = i;
					break;
				}
				w += widths[i];
				if (!(w <= dw)) {
					break;
				}
				i++;
			}
			// No blank was found since the line start, so i1 still points before it; the rest of
			// the text is drawn unbroken and the loop stops.
			if (i1 < i0) {
				canvas.drawText(text.substring(i0), x, y, textPaint);
				break;
			}
			// Reached on the first line when no blank came after index 0, or when a blank or
			// newline sits at index 0; the whole text is then drawn as one line.
			if (i1 <= 0) {
				canvas.drawText(text, x, y, textPaint);
				break;
			}
			// lw is the width up to the break character, so centring and right alignment ignore
			// the trailing blank; any other align value means left.
			switch (align) {
			case ALIGN_CENTER:
				tx = x + (dw - lw) / 2;
				break;
			case ALIGN_RIGHT:
				tx = x + (dw - lw);
				break;
			default:
				tx = x;
			}
			String line = text.substring(i0, i1);
			canvas.drawText(line, tx, y, textPaint);
			y += dy;
			if (i1 >= count) {
				break;
			}
			// The next line starts after the break character; after an overflow, the characters
			// beyond it are scanned again.
			i0 = i = i1 + 1;
			w = 0.0f;
		}

		canvas.restore();
	}

	/**
	 * Only space and tab count as break points; the scan handles newline separately.
	 */
	protected boolean isSpace(char ch) {
		return ch == 32 || ch == 9;
	}

	public float getAscent() {
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		return metrics.ascent;
	}

	public void setVerdanaFont() {
		Typeface font = Typeface.create("Verdana", Typeface.NORMAL);
		textPaint.setTypeface(font);
	}

	public void setVerdanaBoldFont() {
		Typeface font = Typeface.create("Verdana", Typeface.BOLD);
		textPaint.setTypeface(font);
	}

	/**
	 * Uses the same line breaking as drawWrappedText, but without clipping and with the first
	 * baseline one ascent below bounds.top. Each line is preceded by a rectangle in the shape
	 * paint's current colour, drawn around its text bounds and padded on every side by a quarter
	 * of their height.
	 */
	public void drawWrappedTextWithBoxes(String text, Rect bounds, int align) {
		if (text == null) {
			return;
		}
		int count = text.length();
		if (count <= 0) {
			return;
		}
		float[] widths = new float[count];
		textPaint.getTextWidths(text, widths);
		float dw = bounds.width();
		float x = bounds.left;
		float dy = textPaint.getFontSpacing();
		float tx = 0.0f;
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float y = -metrics.ascent + bounds.top;
		int i0 = 0;
		int i1 = 0;
		float w = 0.0f;
		float lw = 0;
		int i = 0;
		while (i < count) {
			while (true) {
				if (i >= count) {
					lw = w;
					i1 = count;
					break;
				}
				char ch = text.charAt(i);
				if (isSpace(ch)) {
					lw = w;
					i1 = i;
				}
				if (ch == '\n') {
					lw = w;
					i1 = i;
					break;
				}
				w += widths[i];
				if (!(w <= dw)) {
					break;
				}
				i++;
			}
			if (i1 < i0) {
				canvas.drawText(text.substring(i0), x, y, textPaint);
				break;
			}
			if (i1 <= 0) {
				canvas.drawText(text, bounds.left, bounds.top, textPaint);
				break;
			}
			switch (align) {
			case ALIGN_CENTER:
				tx = x + (dw - lw) / 2;
				break;
			case ALIGN_RIGHT:
				tx = x + (dw - lw);
				break;
			default:
				tx = x;
			}
			String line = text.substring(i0, i1);
			Rect rcText = new Rect();
			// Text bounds are relative to the baseline origin, so they are shifted to (tx, y)
			// while the padding is applied.
			textPaint.getTextBounds(text, i0, i1, rcText);
			int bias = rcText.height() / 4;
			rcText.left += tx - bias;
			rcText.top += y - bias;
			rcText.right += tx + bias;
			rcText.bottom += y + bias;
			canvas.drawRect(rcText, paint);
			canvas.drawText(line, tx, y, textPaint);
			y += dy;
			if (i1 >= count) {
				break;
			}
			i0 = i = i1 + 1;
			w = 0.0f;
		}
	}
}

/*
 * Draws text runs and their underline and strike lines on the canvas given by setCanvas, reading
 * the font paint, baseline alignment and effects from a shared RenderSettings. drawText passes on
 * to drawTextRange. That method either draws the range once or, for justified settings, splits
 * uppercase text into full-size and reduced-size segments. Decoration lines use a private Paint,
 * so they never disturb the text paint's color or style. fitText measures how many leading
 * characters of a string fit in a given width.
 */
package com.lanrobex.sdk.word.demo.office.word.render.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.sdk.word.demo.b.WhitespaceUtils;
import com.lanrobex.office.powerpoint.drawing.BooleanHolder;

/**
 * Draw text with effects.
 * 
 */
public class TextRenderer {

	final static boolean debug = false;

	private RenderSettings settings;

	private Canvas canvas;

	private Paint paint;

	public TextRenderer(RenderSettings settings) {
		if (settings == null)
			throw new AssertionError();
		this.settings = settings;
		this.paint = new Paint();
	}

	/**
	 * Thickness 12 gives 12/2/3 = 2; anything under 1 is raised to 1. The width is also set on the
	 * decoration paint.
	 */
	private float computeStrokeWidth() {
		float s = settings.getLineThickness() / 2 / 3f;
		if (s < 1)
			s = 1;
		paint.setStrokeWidth(s);
		return s;
	}

	/**
	 * Only one effect is drawn, with engraved first, then shadowed, then outlined. Engraved and
	 * shadowed place a black copy one pixel up-left or down-right beneath the text color. Outlined
	 * draws two offset copies in the current color, then a white copy on top, and leaves the text
	 * color set afterwards.
	 */
	private void drawTextEffects(CharSequence text, TextPaint paint, int start,
			int end, float x, float y) {
		if (settings.isEngraved()) {
			paint.setColor(Color.BLACK);
			canvas.drawText(text, start, end, x - 1, y - 1, paint);
			paint.setColor(settings.getTextColor());
			canvas.drawText(text, start, end, x, y, paint);
		} else if (settings.isShadowed()) {
			paint.setColor(Color.BLACK);
			canvas.drawText(text, start, end, x + 1, y + 1, paint);
			paint.setColor(settings.getTextColor());
			canvas.drawText(text, start, end, x, y, paint);
		} else if (settings.isOutlined()) {
			canvas.drawText(text, start, end, x - 1, y - 1, paint);
			canvas.drawText(text, start, end, x + 1, y + 1, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(text, start, end, x, y, paint);
			paint.setColor(settings.getTextColor());
		} else {
			canvas.drawText(text, start, end, x, y, paint);
		}
	}

	/**
	 * With strikeOffset 8 and stroke 1 the lines fall at y-5 and y-3, centred on y-4.
	 */
	private void drawDoubleStrike(float w, float x, float y) {
		float off = settings.getStrikeOffset() / 2;
		float s = computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		float yOff = y - (off + s);
		canvas.drawLine(x, yOff, x + w, yOff, paint);
		yOff += s * 2;
		canvas.drawLine(x, yOff, x + w, yOff, paint);
	}

	/**
	 * Alignment 1 and 2 move the baseline by their own settings offsets; other values leave y
	 * unchanged. The same shift is repeated in drawTextRange and drawEmphasisAt.
	 */
	private void drawJustifiedText(CharSequence text, int start, int end,
			float x, float y) {
		switch (settings.getAlignment()) {
		case 1:
			y += -settings.getAscentOffset() + settings.getDescentOffset();
			break;
		case 2:
			y += settings.getAscent() - settings.getLineThickness();
			break;
		}

		TextPaint paint = settings.getTextPaint();
		String txt = text.toString().toUpperCase();

		if (settings.getRenderMode() != 2) {
			// Sized to the whole range, so it can hold any segment, since findBreak keeps segments
			// inside start to end.
			float[] widths = new float[end - start];
			BooleanHolder isTab = new BooleanHolder();
			int lastStart = start;
			float startX = x;
			// findBreak returns the next segment end and reports its kind in isTab. Segments where
			// isTab is true are drawn at full size; the others are drawn at 72% size with the size
			// restored afterwards. x advances by the summed glyph widths of each segment.
			while (start < end) {
				start = settings.findBreak(txt, text, start, end, isTab);
				if (isTab.value) {
					// draw normal text
					int chars = start - lastStart;
					int j;
					float off = 0;
					paint.getTextWidths(txt, lastStart, lastStart + chars,
							widths);
					for (j = 0; j < chars; ++j) {
						off += widths[j];
					}

					if (settings.hasTextEffects()) {
						drawTextEffects(txt, paint, lastStart, start, x, y);
					} else {
						canvas.drawText(txt, lastStart, start, x, y, paint);
					}
					x += off;
					lastStart = start;
				} else {
					// draw small text
					float size = paint.getTextSize();
					paint.setTextSize(size * 0.72f);
					int chars = start - lastStart;
					int j;
					float off = 0;
					paint.getTextWidths(txt, lastStart, lastStart + chars,
							widths);
					for (j = 0; j < chars; ++j) {
						off += widths[j];
					}

					if (settings.hasTextEffects()) {
						drawTextEffects(txt, paint, lastStart, start, x, y);
					} else {
						canvas.drawText(txt, lastStart, start, x, y, paint);
					}
					x += off;
					paint.setTextSize(size);
					lastStart = start;
				}
			}

			// The total advance across all segments sets the width of the underline and strike
			// lines, which start at the original x.
			float w = x - startX;

			if (settings.getUnderlineStyle() != 0) {
				drawUnderlineStyle(w, startX, y);
			}
			if (settings.getStrikeStyle() != 0) {
				drawStrikeStyle(w, startX, y);
			}
		} else {
			if (settings.hasTextEffects()) {
				drawTextEffects(txt, paint, start, end, x, y);
			} else {
				canvas.drawText(txt, start, end, x, y, paint);
			}
			if (settings.getUnderlineStyle() != 0) {
				float w = settings.measureText(txt, start, end);
				drawUnderlineStyle(w, x, y);
			}
			if (settings.getStrikeStyle() != 0) {
				float w = settings.measureText(txt, start, end);
				drawStrikeStyle(w, x, y);
			}
		}
	}

	private void drawStrikeLine(float w, float x, float y) {
		float off = settings.getStrikeOffset();
		y = y - off / 2;
		computeStrokeWidth();

		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x, y, x + w, y, paint);
	}

	/**
	 * Sits half a line thickness below the baseline and runs one pixel past the text width.
	 */
	private void drawUnderlineLine(float w, float x, float y) {
		float off = settings.getLineThickness();
		y = y + off / 2;
		computeStrokeWidth();

		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x, y, x + w + 1, y, paint);
	}

	/**
	 * Style 1 draws a single line and style 2 a double line; other values set the color but draw
	 * nothing.
	 */
	private void drawStrikeStyle(float w, float x, float y) {
		paint.setColor(settings.getTextColor());
		switch (settings.getStrikeStyle()) {
		case 1:
			drawStrikeLine(w, x, y);
			break;
		case 2:
			drawDoubleStrike(w, x, y);
			break;
		}
	}

	/**
	 * Every underline style draws the same single line.
	 */
	private void drawUnderlineStyle(float w, float x, float y) {
		paint.setColor(settings.getUnderlineColor());
		switch (settings.getUnderlineStyle()) {
		case 1:
			drawUnderlineLine(w, x, y);
			break;
		default:
			drawUnderlineLine(w, x, y);
			break;
		}
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Measures growing prefixes until one is wider than maxWidth, then cuts at the last whitespace
	 * before that point. For "ab cd", if "ab cd" is too wide, the space at index 2 gives charCount
	 * 2. Without whitespace, a stop at i=4 gives 3 characters. A stop at i=0 or 1 gives 0. Widths
	 * come from glyph bounds, not advances.
	 */
	public TextFit fitText(String text, int maxWidth) {
		TextFit ret = new TextFit();
		if (text != null) {
			int i = 0, count = text.length();
			if (count > 0) {
				int maxGood = 0;
				float w = 0;
				TextPaint paint = settings.getTextPaint();
				Rect rect = new Rect();
				for (; i < count; ++i) {
					char c = text.charAt(i);
					if (WhitespaceUtils.isSpaceOrTab(c)) {
						// The prefix up to this whitespace was measured to fit on the
						// previous pass, so it is a valid break point.
						maxGood = i;
					}
					paint.getTextBounds(text, 0, i + 1, rect);
					w = rect.width();
					if (w > maxWidth)
						break;
				}

				// stopped before the end of the string
				if (i < count) {
					// forced wrap?
					if (i > 1 && maxGood == 0)
						maxGood = i - 1; // break mid-word
				} else {
					// the whole string fits
					maxGood = count;
				}

				paint.getTextBounds(text, 0, maxGood, rect);
				ret.width = rect.width();
				ret.charCount = maxGood;
			}
		}
		return ret;
	}

	/**
	 * Applies the same baseline shift as text drawing, then draws only the strike line across
	 * lineWidth; no text and no underline are drawn.
	 */
	public void drawEmphasisAt(float x, float y, float lineWidth) {
		switch (settings.getAlignment()) {
		case 1:
			y += -settings.getAscentOffset() + settings.getDescentOffset();
			break;
		case 2:
			y += settings.getAscent() - settings.getLineThickness();
			break;
		}

		if (settings.getStrikeStyle() != 0) {
			drawStrikeStyle(lineWidth, x, y);
		}
	}

	public void drawText(CharSequence text, float x, float y) {
		if (text != null)
			drawTextRange(text, 0, text.length(), x, y);
	}

	/**
	 * A null text draws nothing. Underline and strike widths are measured over the same start to
	 * end range after the text is drawn.
	 */
	public void drawTextRange(CharSequence text, int start, int end, float x, float y) {
		if (text != null) {
			if (settings.isJustified()) {
				drawJustifiedText(text, start, end, x, y);
			} else {
				switch (settings.getAlignment()) {
				case 1:
					y += -settings.getAscentOffset() + settings.getDescentOffset();
					break;
				case 2:
					y += settings.getAscent() - settings.getLineThickness();
					break;
				}

				TextPaint paint = settings.getTextPaint();
				if (settings.hasTextEffects()) {
					drawTextEffects(text, paint, start, end, x, y);
				} else {
					canvas.drawText(text, start, end, x, y, paint);
				}
				if (settings.getUnderlineStyle() != 0) {
					float w = settings.measureText(text, start, end);
					drawUnderlineStyle(w, x, y);
				}
				if (settings.getStrikeStyle() != 0) {
					float w = settings.measureText(text, start, end);
					drawStrikeStyle(w, x, y);
				}
			}
		}
	}
}

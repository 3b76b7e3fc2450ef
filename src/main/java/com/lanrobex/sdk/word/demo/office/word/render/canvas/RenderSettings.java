package com.lanrobex.sdk.word.demo.office.word.render.canvas;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * The text attributes of the run being drawn: font, size, colour, underline and vertical
 * alignment, kept in one text paint.
 */
public class RenderSettings {
	/**
	 * Super- and subscript text is drawn at this share of the size.
	 */
	private static final float SCRIPT_SCALE = 2f / 3f;

	/**
	 * Every setter writes into this one paint, so a caller holding getTextPaint sees later
	 * changes.
	 */
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	private String fontName;

	private boolean bold;

	private boolean italic;

	private float textSize = 12f;

	private int color = 0xff000000;

	private int charSpacing;

	private int position;

	/**
	 * 0 none, 1 single, 2 double, 3 dotted.
	 */
	private int underlineStyle;

	/**
	 * 0 baseline, 1 superscript, 2 subscript.
	 */
	private int verticalAlign;

	public RenderSettings() {
		textPaint.setColor(color);
		textPaint.setTextSize(textSize);
	}

	private void updateTypeface() {
		int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		// A null name gives the platform's default family in the requested style.
		textPaint.setTypeface(Typeface.create(fontName, style));
		// Fake bold where the family has no bold face.
		textPaint.setFakeBoldText(bold && !textPaint.getTypeface().isBold());
	}

	private void updateSize() {
		// Script text is scaled: size 12 becomes 8.
		textPaint.setTextSize(verticalAlign != 0 ? textSize * SCRIPT_SCALE : textSize);
		// Letter spacing is in ems: twips / 20 gives points, divided by the size; 40 twips at size
		// 10 is 0.2. The full size is used even for scripts, and a size of zero gives no spacing
		// instead of dividing by zero.
		textPaint.setLetterSpacing(textSize > 0 ? charSpacing / 20f / textSize : 0f);
	}

	/**
	 * The font record of the font table; property 1700 holds its name.
	 */
	public void setTypeface(StyleProperties font) {
		// Property 1700 must be a StringValue or absent, or the cast fails.
		StringValue name = font != null ? (StringValue) font.getProperty(1700) : null;
		fontName = name != null ? name.getValue() : null;
		updateTypeface();
	}

	public void setBold(boolean bold) {
		this.bold = bold;
		updateTypeface();
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
		updateTypeface();
		// Fake italic where the family has no italic face.
		textPaint.setTextSkewX(italic && !textPaint.getTypeface().isItalic() ? -0.25f : 0f);
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		updateSize();
	}

	public void setColor(int color) {
		this.color = color;
		textPaint.setColor(color);
	}

	public int getColor() {
		return color;
	}

	/**
	 * Spacing between chars in twips.
	 */
	public void setCharSpacing(int charSpacing) {
		this.charSpacing = charSpacing;
		updateSize();
	}

	/**
	 * Raise (positive) or lowering of the text in half points.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Clears the underline.
	 */
	public void reset() {
		// Only the underline is cleared; every other attribute stays.
		underlineStyle = 0;
	}

	public void setSingleUnderline(boolean on) {
		// Turning any style off clears whatever underline is set: setDoubleUnderline(false) after
		// setSingleUnderline(true) leaves none.
		underlineStyle = on ? 1 : 0;
	}

	public void setDoubleUnderline(boolean on) {
		underlineStyle = on ? 2 : 0;
	}

	public void setDottedUnderline(boolean on) {
		underlineStyle = on ? 3 : 0;
	}

	public void setVerticalAlign(int verticalAlign) {
		this.verticalAlign = verticalAlign;
		updateSize();
	}

	public int getAlignment() {
		return verticalAlign;
	}

	public int getUnderlineStyle() {
		return underlineStyle;
	}

	public int getStrikeStyle() {
		return 0;
	}

	public int getTextColor() {
		return color;
	}

	public int getUnderlineColor() {
		return color;
	}

	public TextPaint getTextPaint() {
		return textPaint;
	}

	public float measureText(String text) {
		return textPaint.measureText(text);
	}

	public float measureText(CharSequence text, int start, int end) {
		return textPaint.measureText(text, start, end);
	}

	/**
	 * Thickness of underline and strike lines, in pixels.
	 */
	public float getLineThickness() {
		// At least one pixel: size 24 gives 3, size 6 gives 1.
		return Math.max(1f, textSize / 8f);
	}

	/**
	 * Height above the baseline at which strike lines are drawn, doubled.
	 */
	public float getStrikeOffset() {
		return textSize * 0.55f;
	}

	/**
	 * How far subscript text is lowered, with the line thickness.
	 */
	public float getAscent() {
		return textSize / 3f;
	}

	/**
	 * Superscript text is raised by getAscentOffset less getDescentOffset.
	 */
	public float getAscentOffset() {
		// At size 20 this is 8 and the descent offset is 1, so superscript rises by 7.
		return textSize * 0.4f;
	}

	public float getDescentOffset() {
		return textSize * 0.05f;
	}

	public boolean isEngraved() {
		return false;
	}

	public boolean isShadowed() {
		return false;
	}

	public boolean isOutlined() {
		return false;
	}

	public boolean hasTextEffects() {
		return isEngraved() || isShadowed() || isOutlined();
	}

	public boolean isJustified() {
		return false;
	}

	public int getRenderMode() {
		return 0;
	}

	/**
	 * End of the run from start of chars that are upper case in text (flag set) or lower case
	 * (flag cleared); upper is txt upper-cased.
	 */
	public int findBreak(String upper, CharSequence text, int start, int end, BooleanHolder flag) {
		// start must be below end and within text; a character that is not lower case, such as a
		// digit, counts as upper: from 0, "ABc1" ends at 2 and "ab1" also ends at 2.
		flag.value = !Character.isLowerCase(text.charAt(start));
		int i = start + 1;
		while (i < end && !Character.isLowerCase(text.charAt(i)) == flag.value) {
			i++;
		}
		return i;
	}
}

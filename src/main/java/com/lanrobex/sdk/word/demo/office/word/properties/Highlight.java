/*
 * Maps the seventeen highlight indices 0–16 to ARGB colors, with one shared Highlight instance per
 * index. RGB_COLORS and HIGHLIGHTS are parallel arrays indexed by the *_INDEX constants, so a
 * color found at position h in one gives the property at h in the other. The constructor is
 * private, so code outside the class gets instances only through the constants, highlightAt,
 * asProperty or highlightForColor. Index 0 means no highlight throughout.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class Highlight extends IntProperty
{
	private static final long serialVersionUID = 7053639565347613459L;

	public static final int NONE_INDEX = 0;
	public static final int BLACK_INDEX = 1;
	public static final int BLUE_INDEX = 2;
	public static final int CYAN_INDEX = 3;
	public static final int GREEN_INDEX = 4;
	public static final int MAGENTA_INDEX = 5;
	public static final int RED_INDEX = 6;
	public static final int YELLOW_INDEX = 7;
	public static final int WHITE_INDEX = 8;
	public static final int DARK_BLUE_INDEX = 9;
	public static final int DARK_CYAN_INDEX = 10;
	public static final int DARK_GREEN_INDEX = 11;
	public static final int DARK_MAGENTA_INDEX = 12;
	public static final int DARK_RED_INDEX = 13;
	public static final int DARK_YELLOW_INDEX = 14;
	public static final int DARK_GRAY_INDEX = 15;
	public static final int LIGHT_GRAY_INDEX = 16;

	/**
	 * Entry 0 is all zeros, including alpha; every other entry has alpha 0xFF. The order must stay
	 * aligned with the *_INDEX constants and with HIGHLIGHTS.
	 */
	private static final int[] RGB_COLORS = new int[] { 0x00000000, // none
			0xFF000000, // black
			0xFF0000FF, // blue
			0xFF00FFFF, // cyan
			0xFF00FF00, // green
			0xFFFF00FF, // magenta
			0xFFFF0000, // red
			0xFFFFFF00, // yellow
			0xFFFFFFFF, // white
			0xFF000080, // dark blue
			0xFF008080, // dark cyan
			0xFF008000, // dark green
			0xFF800080, // dark magenta
			0xFF800000, // dark red
			0xFF808000, // dark yellow
			0xFF808080, // dark gray
			0xFFC0C0C0, // light gray
	};

	// predefined properties
	public static final Highlight noHighlight = new Highlight(NONE_INDEX);
	public static final Highlight blackHighlight = new Highlight(BLACK_INDEX);
	public static final Highlight blueHighlight = new Highlight(BLUE_INDEX);
	public static final Highlight cyanHighlight = new Highlight(CYAN_INDEX);
	public static final Highlight greenHighlight = new Highlight(GREEN_INDEX);
	public static final Highlight magentaHighlight = new Highlight(MAGENTA_INDEX);
	public static final Highlight redHighlight = new Highlight(RED_INDEX);
	public static final Highlight yellowHighlight = new Highlight(YELLOW_INDEX);
	public static final Highlight whiteHighlight = new Highlight(WHITE_INDEX);
	public static final Highlight darkBlueHighlight = new Highlight(DARK_BLUE_INDEX);
	public static final Highlight darkCyanHighlight = new Highlight(DARK_CYAN_INDEX);
	public static final Highlight darkGreenHighlight = new Highlight(DARK_GREEN_INDEX);
	public static final Highlight darkMagentaHighlight = new Highlight(DARK_MAGENTA_INDEX);
	public static final Highlight darkRedHighlight = new Highlight(DARK_RED_INDEX);
	public static final Highlight darkYellowHighlight = new Highlight(DARK_YELLOW_INDEX);
	public static final Highlight darkGrayHighlight = new Highlight(DARK_GRAY_INDEX);
	public static final Highlight lightGrayHighlight = new Highlight(LIGHT_GRAY_INDEX);

	private static final Highlight[] HIGHLIGHTS = { noHighlight, blackHighlight,
			blueHighlight, cyanHighlight, greenHighlight, magentaHighlight,
			redHighlight, yellowHighlight, whiteHighlight, darkBlueHighlight,
			darkCyanHighlight, darkGreenHighlight, darkMagentaHighlight,
			darkRedHighlight, darkYellowHighlight, darkGrayHighlight, lightGrayHighlight };

	private Highlight(int value)
	{
		super(value);
	}

	/**
	 * Returns real color value for given highlight index.
	 * 
	 * @param hl
	 *            color index
	 * @return color value
	 */
	public static final int colorOf(int hl)
	{
		// Indices of 17 or more give 0, the same as index 0. For example, colorOf(6) is 0xFFFF0000
		// and colorOf(20) is 0.
		return hl < RGB_COLORS.length ? RGB_COLORS[hl] : 0;
	}

	/**
	 * Returns real color value for given highlight index.
	 * 
	 * @param hl
	 *            color index
	 * @return color value
	 */
	public static final ColorValue toColor(int hl)
	{
		// Index 0 and indices past the table give ColorValue.AUTO instead of a color. So
		// toColor(0) and toColor(17) both return AUTO, while toColor(9) wraps 0xFF000080.
		return hl < RGB_COLORS.length && hl > 0 ? new ColorValue(RGB_COLORS[hl]) : ColorValue.AUTO;
	}

	public static final Highlight highlightAt(int hli)
	{
		// Any index outside 0–16 throws AssertionError instead of returning null.
		if (hli < 0 || hli >= HIGHLIGHTS.length) {
			throw new AssertionError();
		}
		return HIGHLIGHTS[hli];
	}

	public static final Highlight highlightForColor(int argb)
	{
		int h;

		// Linear search for an exact ARGB match, so alpha must match too. 0xFFFF0000 finds
		// redHighlight, 0x00000000 finds noHighlight, and 0x00FF0000 matches nothing.
		for (h = 0; h < RGB_COLORS.length; h++) {
			if (argb == RGB_COLORS[h]) {
				break;
			}
		}
		// The loop ran past the end without a match, so null is returned.
		if (h >= RGB_COLORS.length) {
			return null;
		}
		return HIGHLIGHTS[h];
	}

	public static IntProperty asProperty(int value)
	{
		// Goes through highlightAt, so the same 0–16 range check applies and the shared instance
		// is returned.
		return highlightAt(value);
	}

	public int getIndex()
	{
		return getValue();
	}

	@Override
	public boolean equalTo(Property prop)
	{
		// Equal only to another Highlight with the same index; a plain IntProperty holding the
		// same value does not count.
		return prop instanceof Highlight && getValue() == ((Highlight) prop).getValue();
	}

	public int getColorValue()
	{
		// Index 0 has no color and throws AssertionError, so callers check for NONE_INDEX first.
		if (getValue() == 0) {
			throw new AssertionError();
		}
		return RGB_COLORS[getValue()];
	}

	@Override
	public String toString()
	{
		// Catches index 0 here so that getColorValue is never reached for the none entry.
		if (getValue() <= 0) {
			return "Highlight(" + getValue() + "/ none )";
		}
		else {
			return "Highlight(" + getValue() + "/" + Integer.toHexString(getColorValue())
					+ ")";
		}
	}
}

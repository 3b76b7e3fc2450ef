/*
 * Represents a text highlight as one of seventeen shared IntProperty instances whose int value is
 * an index: 0 for no highlight, and 1 to 16 for fixed ARGB colors. HIGHLIGHT_COLORS and
 * HIGHLIGHT_INSTANCES are parallel arrays indexed by that value, so forIndex, colorOf and
 * fromColor convert between index, instance and color. The private constructor keeps the set of
 * instances fixed.
 */
package com.lanrobex.office.powerpoint.style.model;

import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

@SuppressWarnings("serial")
public class Highlight extends  IntProperty{
	/**
	 * Pre-defined color indices: 
	 * 
	 * 1-Black, 
	 * 2-Blue, 
	 * 3-Cyan, 
	 * 4-Green,
	 * 5-Magenta, 
	 * 6-Red, 
	 * 7-Yellow, 
	 * 8-White, 
	 * 9-DarkBlue, 
	 * 10-DarkCyan,
	 * 11-DarkGreen, 
	 * 12-DarkMagenta, 
	 * 13-DarkRed, 
	 * 14-DarkYellow, 
	 * 15-DarkGray, 
	 * 16-LightGray, 
	 * 0-No color
	 *
	 * {ff000000, ff0000ff, ff00ffff, ff00ff00, ffff00ff, ffff0000, ffffff00, ffffffff,
	 *  ff000080, ff008080, ff008000, ff800080, ff800000, ff808000, ff808080, ffc0c0c0};
	 */

	public static final int INDEX_NONE = 0;
	public static final int INDEX_BLACK = 1;
	public static final int INDEX_BLUE = 2;
	public static final int INDEX_CYAN = 3;
	public static final int INDEX_GREEN = 4;
	public static final int INDEX_MAGENTA = 5;
	public static final int INDEX_RED = 6;
	public static final int INDEX_YELLOW = 7;
	public static final int INDEX_WHITE = 8;

	public static final int INDEX_DARK_BLUE = 9;
	public static final int INDEX_DARK_CYAN = 10;
	public static final int INDEX_DARK_GREEN = 11;
	public static final int INDEX_DARK_MAGENTA = 12;
	public static final int INDEX_DARK_RED = 13;
	public static final int INDEX_DARK_YELLOW = 14;
	public static final int INDEX_DARK_GRAY = 15;
	public static final int INDEX_SILVER = 16;

	private static final long VERSION_ID = 7053639565347613459L;

	/**
	 * Entry i holds the color for index i, and entry 0 is 0 for the no-color slot, so these 17
	 * entries line up with HIGHLIGHT_INSTANCES.
	 */
	private final static int[] HIGHLIGHT_COLORS = new int[] {
			0, 0xFF000000, 0xFF0000FF, 0xFF00FFFF,
			0xFF00FF00, 0xFFFF00FF, 0xFFFF0000, 0xFFFFFF00,
			0xFFFFFFFF, 0xFF000080, 0xFF008080, 0xFF008000,
			0xFF800080, 0xFF800000, 0xFF808000, 0xFF808080,
			0xFFC0C0C0 };

	private Highlight(int index){
		super(index);
	}

	public static final Highlight NONE = new Highlight(INDEX_NONE);
	public static final Highlight BLACK = new Highlight(INDEX_BLACK);
	public static final Highlight BLUE = new Highlight(INDEX_BLUE);
	public static final Highlight CYAN = new Highlight(INDEX_CYAN);
	public static final Highlight GREEN = new Highlight(INDEX_GREEN);
	public static final Highlight MAGENTA = new Highlight(INDEX_MAGENTA);
	public static final Highlight RED = new Highlight(INDEX_RED);
	public static final Highlight YELLOW = new Highlight(INDEX_YELLOW);
	public static final Highlight WHITE = new Highlight(INDEX_WHITE);
	public static final Highlight DARK_BLUE = new Highlight(INDEX_DARK_BLUE);
	public static final Highlight DARK_CYAN = new Highlight(INDEX_DARK_CYAN);
	public static final Highlight DARK_GREEN = new Highlight(INDEX_DARK_GREEN);
	public static final Highlight DARK_MAGENTA = new Highlight(INDEX_DARK_MAGENTA);
	public static final Highlight DARK_RED = new Highlight(INDEX_DARK_RED);
	public static final Highlight DARK_YELLOW = new Highlight(INDEX_DARK_YELLOW);
	public static final Highlight DARK_GRAY = new Highlight(INDEX_DARK_GRAY);
	public static final Highlight SILVER = new Highlight(INDEX_SILVER);


	/**
	 * Must stay in the same order as HIGHLIGHT_COLORS, because fromColor uses the position it
	 * finds there to pick an instance here.
	 */
	private static final Highlight[] HIGHLIGHT_INSTANCES = new Highlight[] { NONE,
		BLACK, BLUE, CYAN, GREEN, MAGENTA, RED, YELLOW, WHITE, DARK_BLUE,
		DARK_CYAN, DARK_GREEN, DARK_MAGENTA, DARK_RED, DARK_YELLOW, DARK_GRAY,
		SILVER };
	
	/**
	 * Returns 0 both for index 0 and for any index past the table; for example, colorOf(16) gives
	 * the last entry and colorOf(17) gives 0.
	 */
	public final static int colorOf(int index) {
		return index < HIGHLIGHT_COLORS.length ? HIGHLIGHT_COLORS[index] : 0;
	}

	
	/**
	 * Indices 1 to 16 give an RGB color from the table, while any other index falls back to
	 * BaseColor.fromStyleColor.
	 */
	public final static BaseColor colorObject(int index) {
		return index < HIGHLIGHT_COLORS.length  && index > 0? 
				BaseColor.fromRgb( HIGHLIGHT_COLORS[index])
				: BaseColor.fromStyleColor(ThemeColorSlot.TextColor); // default to TextColor.
	}

	/**
	 * Accepts 0 to 16 and returns the shared instance; any other index throws AssertionError
	 * instead of returning null.
	 */
	public final static Highlight forIndex(int index) {
		if (index < 0 || index >= HIGHLIGHT_INSTANCES.length) {
			throw new AssertionError();
		}

		return HIGHLIGHT_INSTANCES[index];
	}

	/**
	 * Linear search over the 17 colors that returns the instance at the first matching position,
	 * or null when nothing matches; fromColor(0) returns NONE because entry 0 is 0.
	 */
	public final static Highlight fromColor(int color) {
		int i = 0;
		while (i < HIGHLIGHT_COLORS.length && color != HIGHLIGHT_COLORS[i]) {
			++i;
		}

		if (i >= HIGHLIGHT_COLORS.length) {
			return null;
		}

		return HIGHLIGHT_INSTANCES[i];
	}

	/**
	 * Same as forIndex, with the result typed as IntProperty.
	 */
	public static IntProperty asProperty(int colorIndex) {
		return forIndex(colorIndex);
	}

	/**
	 * Matches only another Highlight with the same index, so an IntProperty of another class
	 * holding the same value does not match.
	 */
	@Override
	public boolean matches(PropertyValue value) {
		return value instanceof Highlight && getValue() == ((Highlight)value).getValue();
	}
	public int getIndex(){
		return getValue();
	}
	 
	/**
	 * Valid only for indices 1 to 16; NONE throws AssertionError, so callers must check for index
	 * 0 first, as toString does.
	 */
	public int getColor() {
		if (getValue() != 0) {
			return HIGHLIGHT_COLORS[getValue()];
		} else {
			throw new AssertionError();
		}

	}

	@Override
	public String toString(){
		// The <= 0 test keeps NONE away from getColor, which would throw for it.
		return getValue() <= 0
			? "Highlight(" + getValue() + "/ none )"
			: "Highlight(" + getValue() + "/" +  Integer.toHexString(getColor()) + ")";
	}
}

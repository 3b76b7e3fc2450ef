package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

/**
 * A reference to a line style that is resolved against a FontScheme only when needed, with an
 * optional format colour (the line counterpart of StyleRef).
 */
public abstract class ColorSpec {

	/**
	 * May return null when an indexed reference finds no style in the scheme.
	 */
	public abstract ShapeProperties getShapeProperties(FontScheme fontScheme);

	public abstract BaseColor getFormat();

	/**
	 * Builds a reference that looks the line style up by index in the scheme, with no format.
	 */
	public static ColorSpec fromIndex(int index) {
		return new IndexedColorSpec(index, null);
	}

	/**
	 * The colour given here is what getFormat() returns. fromIndex stores null instead.
	 */
	public static ColorSpec fromIndexAndColor(int index, BaseColor format) {
		return new IndexedColorSpec(index, format);
	}

	/**
	 * Builds a reference that returns the given line style as is, ignoring any scheme.
	 */
	public static ColorSpec fromStyle(StyleRegistry style) {
		// The result's getFormat() always returns null, and the scheme passed later is ignored.
		return new DirectColorSpec(style);
	}

}

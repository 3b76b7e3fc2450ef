/*
 * Serializable reference to a text FillStyle, resolved against a FontScheme; the static factories
 * pick IndexedStyleRef for scheme lookups or DirectStyleRef for a fixed style.
 */
package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

import java.io.Serializable;

public abstract class StyleRef implements Serializable {

	private static final long serialVersionUID = -178500160147986953L;

	public abstract FillStyle resolve(FontScheme p_scheme);

	public abstract BaseColor getFormat();

	/**
	 * Produces a reference whose getFormat returns null.
	 */
	public static StyleRef fromIndex(int index) {
		return new IndexedStyleRef(index);
	}

	public static StyleRef fromIndex(int index, BaseColor format) {
		return new IndexedStyleRef(index, format);
	}

	public static StyleRef fromRun(FillStyle run) {
		return new DirectStyleRef(run);
	}

}

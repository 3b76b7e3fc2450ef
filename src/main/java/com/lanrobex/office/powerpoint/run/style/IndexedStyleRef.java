/*
 * StyleRef variant that resolves lazily: it keeps an index and looks the FillStyle up in whichever
 * FontScheme is passed to resolve, plus an optional format.
 */
package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

public class IndexedStyleRef extends StyleRef {

	private static final long serialVersionUID = 6228593963585453636L;

	private int index;
	private BaseColor format;

	public IndexedStyleRef(int index) {
		// Delegates with a null format, so getFormat returns null.
		this(index, null);
	}

	public IndexedStyleRef(int index, BaseColor format) {
		this.index = index;
		this.format = format;
	}

	@Override
	public FillStyle resolve(FontScheme fontScheme) {
		return fontScheme.getTextStyle(index);
	}

	@Override
	public BaseColor getFormat() {
		return format;
	}

}

/*
 * StyleRef variant wrapping a fixed FillStyle, so resolution ignores the font scheme.
 */
package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

public class DirectStyleRef extends StyleRef {
	private static final long serialVersionUID = -3043691482334780420L;
	private FillStyle run;

	public DirectStyleRef(FillStyle run) {
		this.run = run;
	}

	@Override
	public BaseColor getFormat() {
		// A direct reference carries no format, so callers get null.
		return null;
	}

	@Override
	public FillStyle resolve(FontScheme p_scheme) {
		return run;
	}
}

package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

/**
 * Line style reference by index into the font scheme's line styles, with an optional format colour.
 */
class IndexedColorSpec extends ColorSpec {

	private int index;
	private Color2 format;

	IndexedColorSpec(int index, Color2 format) {
		this.index = index;
		this.format = format;
	}

	@Override
	public ShapeProperties getShapeProperties(FontScheme fontScheme) {
		// fontScheme must not be null here, and a null style gives null rather than empty
		// properties.
		StyleRegistry style = fontScheme.getSlideMaster(index);
		return style == null ? null : new ShapeProperties(style);
	}

	@Override
	public Color2 getFormat() {
		return format;
	}
}

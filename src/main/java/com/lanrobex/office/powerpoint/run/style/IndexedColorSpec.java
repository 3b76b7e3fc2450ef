package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

/**
 * Line style reference by index into the font scheme's line styles, with an optional format colour.
 */
class IndexedColorSpec extends ColorSpec {

	private int index;
	private BaseColor format;

	IndexedColorSpec(int index, BaseColor format) {
		this.index = index;
		this.format = format;
	}

	@Override
	public ShapeProperties getShapeProperties(FontScheme fontScheme) {
		// fontScheme must be non-null. When getSlideMaster has nothing at index, the result is
		// null rather than an empty ShapeProperties.
		StyleRegistry style = fontScheme.getSlideMaster(index);
		return style == null ? null : new ShapeProperties(style);
	}

	@Override
	public BaseColor getFormat() {
		// Null when the reference was built through fromIndex.
		return format;
	}
}

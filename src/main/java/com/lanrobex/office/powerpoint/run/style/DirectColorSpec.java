package com.lanrobex.office.powerpoint.run.style;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

/**
 * Line style reference that wraps a fixed style and does not depend on any scheme.
 */
class DirectColorSpec extends ColorSpec {

	private StyleRegistry style;

	DirectColorSpec(StyleRegistry style) {
		this.style = style;
	}

	@Override
	public ShapeProperties getShapeProperties(FontScheme fontScheme) {
		// The fontScheme argument is never read, so it may be null. Each call builds a new
		// ShapeProperties.
		return new ShapeProperties(style);
	}

	@Override
	public BaseColor getFormat() {
		// A direct style never carries a format colour.
		return null;
	}
}

package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.FillValue;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;

/*package*/ class ShapeConverter$2 extends ValueResolver
{
	/**
	 * Resolves a text-style entry by index from the font scheme, with a preset-color fallback.
	 */
	final ShapeConverter owner;
	private final int index;
	private final IndexedRef source;

	private static final long serialVersionUID = 1L;

	ShapeConverter$2(final ShapeConverter owner2, final int index, final IndexedRef source) {
		owner = owner2;
		this.index = index;
		this.source = source;
	}

	@Override
	public Color2 getFallback() {
		return ColorTransformConverter.convertPresetColor(source);
	}

	/**
	 * The index is passed straight to getTextStyle without a bounds check.
	 */
	public FillValue resolveEntry(final FontScheme fontScheme) {
		return fontScheme.getTextStyle(index);
	}

	@Override
	public PropertyValue resolve(final FontScheme fontScheme) {
		return resolveEntry(fontScheme);
	}
}

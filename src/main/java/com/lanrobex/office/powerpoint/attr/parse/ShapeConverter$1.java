package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;

/*package*/ class ShapeConverter$1 extends ValueResolver
{
	/**
	 * Resolves a slide-master entry by index from the font scheme, with a preset-color fallback.
	 */
	final ShapeConverter owner;
	private final int index;
	private final IndexedRef source;

	private static final long serialVersionUID = 1L;

	ShapeConverter$1(final ShapeConverter owner2, final int index, final IndexedRef source) {
		owner= owner2;
		this.index = index;
		this.source = source;
	}

	@Override
	public Color2 getFallback() {
		return ColorTransformConverter.convertPresetColor(source);
	}

	/**
	 * The index is used as given; range checking is left to getSlideMaster.
	 */
	public ComplexProperty resolveValue(final FontScheme fontScheme) {
		return new com.lanrobex.office.powerpoint.property.ComplexProperty(fontScheme.getSlideMaster(index));
	}

	@Override
	public PropertyValue resolve(final FontScheme fontScheme) {
		return resolveValue(fontScheme);
	}
}

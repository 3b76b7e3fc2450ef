package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.ooxml.reader.theme.FontReference;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.run.style.ScriptType;

import java.util.Locale;

/*package*/ class ShapeConverter$3 extends ValueResolver
{
	/**
	 * Resolves theme font properties for the key "minor" or "major" against the default locale,
	 * using the East Asian script.
	 */
	final ShapeConverter owner;
	private final String key;
	private final FontReference source;

	private static final long serialVersionUID = 1L;

	ShapeConverter$3(final ShapeConverter owner2, final String key, final FontReference source) {
		owner= owner2;
		this.key = key;
		this.source = source;
	}

	@Override
	public Color2 getFallback() {
		return ColorTransformConverter.convertSchemeColor(source);
	}

	/**
	 * Any key other than "minor" or "major" yields a ComplexProperty wrapping null rather than an
	 * error.
	 */
	public ComplexProperty resolveFont(final FontScheme fontScheme) {
		PropertyRegistry fontValues = null;
		if ("minor".equals(key)) {
			// Depends on the JVM default locale, so the result can differ between machines.
			fontValues = fontScheme.getSecondaryFontProperties(
					Locale.getDefault(), ScriptType.EAST_ASIAN);
		} else if ("major".equals(key)) {
			fontValues = fontScheme.getFontProperties(
					Locale.getDefault(), ScriptType.EAST_ASIAN);
		}
		return new com.lanrobex.office.powerpoint.property.ComplexProperty(fontValues);
	}

	@Override
	public PropertyValue resolve(final FontScheme fontScheme) {
		return resolveFont(fontScheme);
	}
}

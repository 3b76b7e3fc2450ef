package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueSource;

import java.util.UUID;

/*package*/ class ShapeConverter$4 extends ValueSource
{
	/**
	 * Defers a lookup by UUID until a PPTContext is available.
	 */
	final ShapeConverter owner;
	private final UUID uuid;

	private static final long serialVersionUID = 1L;

	ShapeConverter$4(final ShapeConverter owner2, final UUID uuid) {
		owner = owner2;
		this.uuid = uuid;
	}

	/**
	 * Whatever getById returns, null included, is wrapped as is.
	 */
	public ComplexProperty resolveUuid(final PPTContext context2) {
		return ComplexProperty.of(context2.getById(uuid));
	}

	@Override
	public PropertyValue resolve(final PPTContext context2) {
		return resolveUuid(context2);
	}
}

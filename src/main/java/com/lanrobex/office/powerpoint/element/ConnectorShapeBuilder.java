/*
 * Builds a ConnectorShape from a start and an end, each given as a shape id plus a connection
 * site. build2 routes to buildConnectorShape, which takes the object from the superclass build2,
 * casts it and copies both ends. createShape supplies the ConnectorShape instance, and
 * placeholders are refused outright.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.ElementBase.Builder;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;

public class ConnectorShapeBuilder extends Builder {
	private ConnectorEnd startEnd;
	private ConnectorEnd endEnd;

	public ConnectorShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	public ConnectorShapeBuilder rejectPlaceholder(PropertyGroupB placeholder) {
		throw new IllegalStateException("ConnetionShape is a placeholder?");
	}

	/**
	 * Each call makes a new ConnectorEnd, so a later call replaces the earlier end rather than
	 * editing it; an end that is never set is copied as null.
	 */
	public ConnectorShapeBuilder withStart(PrefixedId id, int site) {
		this.startEnd = new ConnectorEnd(id, site);
		return this;
	}

	public ConnectorShape buildConnectorShape(PPTContext context) {
		ConnectorShape c = (ConnectorShape) super.build2(context);
		c.startEnd = startEnd;
		c.endEnd = endEnd;
		return c;
	}

	public ConnectorShapeBuilder withEnd(PrefixedId id, int site) {
		this.endEnd = new ConnectorEnd(id, site);
		return this;
	}

	/**
	 * Any call, even with null, throws IllegalStateException, so a connector cannot be given a
	 * placeholder reference through this builder.
	 */
	@Override
	public ShapeBuilder withPlaceholder(PropertyGroupB placeholder) {
		return rejectPlaceholder(placeholder);
	}

	protected ConnectorShape createConnectorShape(PPTContext context, PrefixedId id, String name) {
		return new ConnectorShape(context, id, name);
	}

	@Override
	protected Shape createShape(PPTContext context, PrefixedId id, String name) {
		return createConnectorShape(context, id, name);
	}

	@Override
	public ElementBase build2(PPTContext context) {
		return buildConnectorShape(context);
	}

}

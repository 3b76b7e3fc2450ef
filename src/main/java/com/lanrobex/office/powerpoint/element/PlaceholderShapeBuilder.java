/*
 * Builds a PlaceholderShape. build routes to buildPlaceholderShape, which runs ShapeBuilder.build,
 * creating the instance through createShape, and then copies the text style onto it.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.inkml.Ink;

public class PlaceholderShapeBuilder extends ShapeBuilder {
	private Ink textStyle;
	
	public PlaceholderShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	public PlaceholderShapeBuilder withTextStyle(Ink textStyle) {
		this.textStyle = textStyle;
		return this;
	}
	
	/**
	 * Without a call to withPlaceholder, the result's isPlaceholder() is false even though its
	 * type is PlaceholderShape.
	 */
	public PlaceholderShape buildPlaceholderShape(PPTContext context) {
		PlaceholderShape h = (PlaceholderShape) super.build(context);
		h.textStyle = textStyle;
		return h;
	}
	
	protected PlaceholderShape createPlaceholderShape(PPTContext context, PrefixedId id, String name) {
		return new PlaceholderShape(context, id, name);
	}
	
	@Override
	protected Shape createShape(PPTContext context, PrefixedId id, String name) {
		return createPlaceholderShape(context, id, name);
	}
	
	@Override
	public Shape build(PPTContext context) {
		return buildPlaceholderShape(context);
	}

}

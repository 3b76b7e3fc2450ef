/*
 * A shape carrying an Ink text style set by PlaceholderShapeBuilder. Its isPlaceholder result
 * still depends on the placeholder reference given through ShapeBuilder.withPlaceholder.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.inkml.Ink;

public class PlaceholderShape extends Shape {
	protected Ink textStyle;
	
	protected PlaceholderShape(PPTContext context, PrefixedId id, String name) {
		super(context, id, name);
	}

	public Ink getTextStyle() {
		return textStyle;
	}
}

/*
 * Adds a selected flag to ShapeBuilder and applies it after the shared shape fields are copied.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public abstract class ToggleShapeBuilder extends ShapeBuilder {
	private boolean selected = false;

	public ToggleShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	public ToggleShapeBuilder withSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	/**
	 * The cast needs createShape to return a ToggleShape.
	 */
	public ToggleShape build2(PPTContext context) {
		ToggleShape d = (ToggleShape) super.build(context);
		d.selected = selected;
		return d;
	}

	/**
	 * build and build2 lead to each other: build calls the possibly overridden build2, and build2
	 * calls super.build, the ShapeBuilder version, so the chain ends instead of looping.
	 */
	@Override
	public Shape build(PPTContext context) {
		return build2(context);
	}
}

/*
 * Collects a picture fill and the visible and editable flags, then builds a BlipFillShape. build2
 * is overridden to route to buildBlipFillShape, which takes the object from the superclass build2
 * and then copies the flags onto it. createShape supplies that instance through
 * createBlipFillShape, which refuses a missing fill.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.ElementBase.Builder;
import com.lanrobex.office.powerpoint.property.LineStyle;

public class BlipFillShapeBuilder extends Builder {

	private LineStyle blip;
	/**
	 * These defaults give an editable but hidden shape unless withEditable or withVisible change
	 * them.
	 */
	private boolean editable = true;
	private boolean visible = false;
	private boolean preferRelativeResize;

	public BlipFillShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	public BlipFillShapeBuilder withBlip(LineStyle blip) {
		this.blip = blip;
		return this;
	}

	public BlipFillShapeBuilder withVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * The cast fails with ClassCastException if the superclass build2 returns anything other than
	 * a BlipFillShape.
	 */
	public BlipFillShape buildBlipFillShape(PPTContext context) {
		BlipFillShape j = (BlipFillShape) super.build2(context);
		// the builder's two flags are copied onto the shape
		j.editable = editable;
		j.visible = visible;
		return j;
	}

	protected BlipFillShape createBlipFillShape(PPTContext context, PrefixedId id, String name) {
		// withBlip must be called with a non-null value before building; otherwise building fails
		// here with a RuntimeException.
		if (blip == null) {
			throw new RuntimeException("Must have picture blip");
		}
		return new BlipFillShape(context, id, name, blip);
	}

	public BlipFillShapeBuilder withEditable(boolean editable) {
		this.editable = editable;
		return this;
	}

	@Override
	protected Shape createShape(PPTContext context, PrefixedId id, String name) {
		return createBlipFillShape(context, id, name);
	}
	
	@Override
	public ElementBase build2(PPTContext context) {
		return buildBlipFillShape(context);
	}

	public BlipFillShapeBuilder setVisibleUnsupported(boolean visible) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The inherited setVisible always throws UnsupportedOperationException on this builder; set
	 * visibility through withVisible instead.
	 */
	@Override
	public Builder setVisible(boolean visible) {
		return setVisibleUnsupported(visible);
	}

	/** Whether resizing goes by the picture's original size; nothing resizes by it yet. */
	public BlipFillShapeBuilder setPreferRelativeResize(boolean preferRelativeResize) {
		this.preferRelativeResize = preferRelativeResize;
		return this;
	}
}

/*
 * Abstract base builder that keeps a shape's id, name, line properties, placeholder reference and
 * state flags. build asks the subclass for an instance through createShape and then copies those
 * values onto it. Subclasses override build or build2 to add their own fields after this step. All
 * flags start false, and line properties start as a new empty DocumentProperties.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;

public abstract class ShapeBuilder {
	private PrefixedId id;
	private String name;
	private boolean hiddenFlag;
	private boolean lockedAspect;
	private boolean deleted;
	private boolean selectedFlag;
	private boolean lockedFlag;

	private DocumentProperties lineProps;
	private PropertyGroupB placeholder;
	private DocumentProperties bounds;
	private DocumentProperties fillBounds;
	private boolean flagged;

	public ShapeBuilder(PrefixedId id, String name) {
		this.id = id;
		this.name = name;
		this.hiddenFlag = false;
		this.lockedAspect = false;
		this.deleted = false;
		this.selectedFlag = false;
		this.lockedFlag = false;
		this.flagged = false;
		// Each builder creates one DocumentProperties, so building twice from the same builder
		// gives both shapes that same object.
		this.lineProps = new DocumentProperties();
	}

	public ShapeBuilder withLineProps(DocumentProperties lineProps) {
		this.lineProps = lineProps;
		return this;
	}

	public ShapeBuilder withName(String name) {
		return this;
	}

	/**
	 * The group and connector builders override this to throw, because those shapes report
	 * isPlaceholder as false.
	 */
	public ShapeBuilder withPlaceholder(PropertyGroupB placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	/**
	 * Receives the builder's id and name; the concrete type it returns must match the casts in the
	 * subclass build methods.
	 */
	protected abstract Shape createShape(PPTContext context, PrefixedId id, String name);

	/**
	 * lineProps goes into the shape's blipRef field, which Shape.getLineProps returns. placeholder
	 * goes into placeholderRef, which decides isPlaceholder and isMovable.
	 */
	public Shape build(PPTContext context) {
		Shape l = createShape(context, id, name);
		l.blipRef = lineProps;
		l.placeholderRef = placeholder;
		l.hiddenFlag = hiddenFlag;
		l.lockedAspect = lockedAspect;
		l.deleted = deleted;
		l.selectedFlag = selectedFlag;
		l.lockedFlag = lockedFlag;
		l.flagged = flagged;
		return l;
	}

	public ShapeBuilder withHiddenFlag(boolean hiddenFlag) {
		this.hiddenFlag = hiddenFlag;
		return this;
	}

	public ShapeBuilder withLockedAspect(boolean lockedAspect) {
		this.lockedAspect = lockedAspect;
		return this;
	}

	public ShapeBuilder withLockedAspect2(boolean lockedAspect) {
		this.lockedAspect = lockedAspect;
		return this;
	}

	public ShapeBuilder withSelectedFlag(boolean selectedFlag) {
		this.selectedFlag = selectedFlag;
		return this;
	}

	// sets the flag to the given argument
	public ShapeBuilder withLockedFlag(boolean lockedFlag) {
		this.lockedFlag = lockedFlag;
		return this;
	}

	public ShapeBuilder withFlagged(boolean flagged) {
		this.flagged = flagged;
		return this;
	}
}

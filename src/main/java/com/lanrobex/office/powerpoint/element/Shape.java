/*
 * Base for all slide shapes: an id, a name, a context and a set of boolean state flags, each with
 * a getter and a pair of setters. ShapeBuilder.build fills the package-private flags and
 * references right after construction. So the constructor's defaults only stand for shapes made
 * some other way. isPlaceholder, and through it isMovable and getShapeWrapper, hinge on whether a
 * placeholder reference was supplied.
 */
package com.lanrobex.office.powerpoint.element;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.DocumentProperties;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.property2.FillProperties;
import com.lanrobex.office.powerpoint.support.SlideDrawable;

public abstract class Shape implements SlideDrawable {
	/**
	 * Package-private so that builders in this package can assign them directly after
	 * construction.
	 */
	boolean selectedFlag;
	boolean lockedFlag;
	DocumentProperties blipRef;
	PropertyGroupB placeholderRef;

	protected PPTContext context;
	private PrefixedId id;
	private String name;
	boolean hiddenFlag;
	boolean lockedAspect;
	boolean deleted;
	boolean flagged;

	private DocumentProperties lineProps;
	private DocumentProperties fillProps;

	protected Shape(PPTContext context, PrefixedId id, String name) {
		this.context = context;
		this.id = id;
		this.name = name;
		this.hiddenFlag = false;
		this.lockedAspect = false;
		this.deleted = false;
		this.flagged = false;
	}

	public void show() {
		hiddenFlag = false;
	}

	public void hide() {
		hiddenFlag = true;
	}

	public boolean isNotLocked() {
		return !lockedAspect;
	}

	public void lock() {
		lockedAspect = true;
	}

	public void unlock() {
		lockedAspect = false;
	}

	public boolean isNotDeleted() {
		return !deleted;
	}

	public void markDeleted() {
		deleted = true;
	}

	public void unmarkDeleted() {
		deleted = false;
	}

	public boolean isNotSelected() {
		return !selectedFlag;
	}

	public void select() {
		selectedFlag = true;
	}

	public void deselect() {
		selectedFlag = false;
	}

	/**
	 * A shape moves only if lockedFlag is clear and it is not a placeholder. Subclasses that fix
	 * isPlaceholder to false, such as GroupShape, depend on lockedFlag alone.
	 */
	public boolean isMovable() {
		return !lockedFlag && !isPlaceholder();
	}

	/**
	 * clearBlip and setBlip toggle lockedFlag, the flag that isMovable reads.
	 */
	public void clearBlip() {
		lockedFlag = false;
	}

	public void setBlip() {
		lockedFlag = true;
	}

	public boolean isPlaceholder() {
		return placeholderRef != null;
	}

	public PrefixedId getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void flag() {
		flagged = true;
	}

	public void unflag() {
		flagged = false;
	}

	/**
	 * Valid only on placeholder shapes: with no placeholder reference, Guava's checkNotNull throws
	 * NullPointerException. Each call wraps the reference in a new FillProperties.
	 */
	public FillProperties getShapeWrapper() {
		return new FillProperties((PropertyGroupB) Preconditions.checkNotNull(placeholderRef));
	}

	/**
	 * Returns the value ShapeBuilder stored from withLineProps, or the fresh DocumentProperties
	 * the builder creates by default.
	 */
	public DocumentProperties getLineProps() {
		return blipRef;
	}

	public boolean isHiddenFlag() {
		return hiddenFlag;
	}

	@Override
	public String toString() {
		return "Shape [ID=" + id + ", name=" + name + "]";
	}
	


}

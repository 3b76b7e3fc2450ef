/*
 * Adds a selected flag of its own to Shape, separate from Shape's selectedFlag. ToggleShapeBuilder
 * sets it, and select2 and deselect2 change it.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public abstract class ToggleShape extends Shape {
	boolean selected;

	public ToggleShape(PPTContext context, PrefixedId id, String name) {
		super(context, id, name);
	}

	public boolean isSelected() {
		return selected;
	}

	public void select2() {
		this.selected = true;
	}

	public void deselect2() {
		this.selected = false;
	}

}

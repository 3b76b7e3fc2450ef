/*
 * A shape that carries a picture fill (a LineStyle value) along with its own visible and editable
 * flags. BlipFillShapeBuilder sets both flags after construction. The constructor leaves both
 * flags false, so a shape made without the builder reads as hidden and locked.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.LineStyle;

public class BlipFillShape extends ElementBase {
	protected boolean visible;
	protected boolean editable;
	
	protected LineStyle blip;


	protected BlipFillShape(PPTContext context, PrefixedId id, String name,
			LineStyle blip) {
		super(context, id, name);
		this.blip = blip;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public LineStyle reset() {
		return blip;
	}
	
	public boolean isLocked() {
		return !editable;
	}
	
	public void unlockShape() {
		editable = true;
	}
	
	public void lockShape() {
		editable = false;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Always false, and final, so subclasses such as PictureShape cannot change it.
	 */
	@Override
	public final boolean isReady() {
		return false;
	}

}

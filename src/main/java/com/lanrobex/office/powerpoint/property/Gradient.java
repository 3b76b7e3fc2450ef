/*
 * Shared fields for gradient fills: colour and position lists plus alignment, angle, scale and
 * offsets, which GradientBuilder.build assigns directly after create and which are exposed only
 * through getters.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.List;

abstract public class Gradient extends FillStyle {

	private static final long serialVersionUID = 1L;
	protected List colors;
	protected List positions;
	protected EnumProperty alignment;
	protected FixedValue angle;
	protected FixedValue scale;
	protected FixedValue offsetX;
	protected FixedValue offsetY;

	
	/**
	 * Protected, so instances come from subclasses created by the builders' create methods.
	 */
	protected Gradient() {
	}	
	
	
	public List getColors() {
		return colors;
	}

	public List getPositions() {
		return positions;
	}



	public EnumProperty getAlignment() {
		return alignment;
	}

	
	public FixedValue getAngle() {
		return angle;
	}


	public FixedValue getScale() {
		return scale;
	}
	
	public FixedValue getOffsetX() {
		return offsetX;
	}


	public FixedValue getOffsetY() {
		return offsetY;
	}
	
	
}

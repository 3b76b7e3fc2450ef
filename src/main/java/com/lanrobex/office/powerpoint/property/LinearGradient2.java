package com.lanrobex.office.powerpoint.property;

/**
 * Gradients with type Linear Gradient
 * 
 */
public final class LinearGradient2 extends Gradient {

	private static final long serialVersionUID = 1L;

	/**
	 * Always false, so two linear gradients are never treated as the same value.
	 */
	@Override
	public boolean matches(PropertyValue value) {
		return false;
	}

	EnumProperty anchor;
	FixedValue start;
	FixedValue end;
	FixedValue middle;
	FixedValue finish;
	
	protected LinearGradient2() {
	}
	

	public EnumProperty getAnchor() {
		return anchor;
	}

	public FixedValue getStart() {
		return start;
	}
	
	public FixedValue getEnd() {
		return end;
	}
	
	public FixedValue getMiddle() {
		return middle;
	}
	
	public FixedValue getFinish() {
		return finish;
	}
	
	
}

package com.lanrobex.office.powerpoint.property;

/**
 * Path (shade) gradient: the DrawingML a:path fill (circle, rect or shape) toward its fillToRect.
 * 
 */
public final class PathShadeGradient extends Gradient {

	private static final long serialVersionUID = 1L;

	/**
	 * Always false, so two linear gradients are never treated as the same value.
	 */
	@Override
	public boolean matches(PropertyValue value) {
		return false;
	}

	/**
	 * These fields are package-private and left null by the constructor, and the constructor is
	 * reachable only within this package, so only code here creates and fills one.
	 */
	EnumProperty anchor;
	FixedValue start;
	FixedValue end;
	FixedValue middle;
	FixedValue finish;
	
	protected PathShadeGradient() {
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

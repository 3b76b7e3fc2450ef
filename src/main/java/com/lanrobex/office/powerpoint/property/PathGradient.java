/*
 * Gradient fill that adds a path integer and a shade flag, both set package-privately by
 * PathGradientBuilder.
 */
package com.lanrobex.office.powerpoint.property;

public final class PathGradient extends Gradient {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean matches(PropertyValue value) {
		return false;
	}

	IntegerProperty path;
	BooleanValue shade;
	
	protected PathGradient() {
	}


	public IntegerProperty getPath() {
		return path;
	}


	public BooleanValue getShade() {
		return shade;
	}

	
	
}

package com.lanrobex.office.powerpoint.geometry;

/**
 * Gives the geometry an element is drawn with.
 */
public interface ShapeProvider {

	/**
	 * May return null, as the preset provider does for an unknown name.
	 */
	Shape toShape();

}

package com.lanrobex.office.powerpoint.geometry;

/**
 * Adjust handle that moves along both axes.
 */
public class XYAdjustHandle extends AdjustHandle {

	/**
	 * Adds nothing to AdjustHandle; the type alone marks two-axis movement.
	 */
	public XYAdjustHandle(double x, double y) {
		super(x, y);
	}

}

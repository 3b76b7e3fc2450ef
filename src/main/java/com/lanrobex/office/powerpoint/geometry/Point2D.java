/*
 * Abstract base holding an x and y coordinate, which subclasses supply through the protected
 * constructor.
 */
package com.lanrobex.office.powerpoint.geometry;

public abstract class Point2D {
	
	protected double x, y;
	
	protected Point2D(double x, double y) {
		super();
		this.x = x;
		this.y = y;
	}

}

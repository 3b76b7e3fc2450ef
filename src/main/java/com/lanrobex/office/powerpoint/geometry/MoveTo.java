/*
 * Holds the immutable start point of a new subpath; later segments draw from it.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * Starts a new subpath at the point.
 */
public class MoveTo extends PathCommand {

	private double x;
	private double y;

	public MoveTo(double x, double y) {
		super();
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "MoveTo [x=" + x + ", y=" + y + "]";
	}

}

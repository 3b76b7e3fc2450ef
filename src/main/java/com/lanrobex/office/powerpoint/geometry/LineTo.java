package com.lanrobex.office.powerpoint.geometry;

/**
 * Straight line from the current point to the point.
 */
public class LineTo extends PathCommand {

	private double x;
	private double y;

	/**
	 * Only the end is stored; the line starts where the previous command ended.
	 */
	public LineTo(double x, double y) {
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
		return "LineTo [x=" + x + ", y=" + y + "]";
	}

}

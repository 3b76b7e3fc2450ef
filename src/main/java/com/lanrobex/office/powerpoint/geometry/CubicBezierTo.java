/*
 * Holds the two control points and the end point of one cubic segment; the start is the path's
 * current point, so it is not stored, and with no setters the six values stay as constructed.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * Cubic curve from the current point through two control points to the end point.
 */
public class CubicBezierTo extends PathCommand {

	/**
	 * Control point 1 shapes the curve near the start, control point 2 near the end.
	 */
	private double control1X;
	private double control1Y;
	private double control2X;
	private double control2Y;
	private double endX;
	private double endY;

	/**
	 * Arguments go in curve order: first control point, second control point, then end point, each
	 * as x then y.
	 */
	public CubicBezierTo(double control1X, double control1Y, double control2X, double control2Y,
			double endX, double endY) {
		super();
		this.control1X = control1X;
		this.control1Y = control1Y;
		this.control2X = control2X;
		this.control2Y = control2Y;
		this.endX = endX;
		this.endY = endY;
	}

	public double getControl1X() {
		return control1X;
	}

	public double getControl1Y() {
		return control1Y;
	}

	public double getControl2X() {
		return control2X;
	}

	public double getControl2Y() {
		return control2Y;
	}

	public double getEndX() {
		return endX;
	}

	public double getEndY() {
		return endY;
	}

	@Override
	public String toString() {
		// Lists all six coordinates in constructor order.
		return "CubicBezierTo [control1X=" + control1X + ", control1Y=" + control1Y + ", control2X="
				+ control2X + ", control2Y=" + control2Y + ", endX=" + endX + ", endY=" + endY + "]";
	}

}

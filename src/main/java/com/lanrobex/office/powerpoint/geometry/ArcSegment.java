/*
 * Holds the control point and end point of one quadratic segment; the start is the current point
 * of the path the command belongs to, so it is not stored here, and the values never change after
 * construction.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * Quadratic curve from the current point through one control point to the end point.
 */
public class ArcSegment extends PathCommand {

	/**
	 * Coordinates are kept exactly as passed, with no scaling or checks.
	 */
	private double controlX;
	private double controlY;
	private double endX;
	private double endY;

	public ArcSegment(double controlX, double controlY, double endX, double endY) {
		super();
		this.controlX = controlX;
		this.controlY = controlY;
		this.endX = endX;
		this.endY = endY;
	}

	public double getControlX() {
		return controlX;
	}

	public double getControlY() {
		return controlY;
	}

	public double getEndX() {
		return endX;
	}

	public double getEndY() {
		return endY;
	}

	@Override
	public String toString() {
		// Lists the four coordinates in field order.
		return "ArcSegment [controlX=" + controlX + ", controlY=" + controlY + ", endX=" + endX
				+ ", endY=" + endY + "]";
	}

}

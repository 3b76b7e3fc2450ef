/*
 * Holds the four numbers of one arc step in a shape path: horizontal radius, vertical radius,
 * start angle and sweep angle. The constructor stores them exactly as passed, and nothing here
 * changes them afterwards.
 */
package com.lanrobex.office.powerpoint.geometry;

public class ArcToCommand extends PathCommand {

	private double radiusX;
	private double radiusY;
	private double startAngle;
	private double sweepAngle;

	
	public ArcToCommand(double wR, double hR, double stAng, double swAng) {
		super();
		this.radiusX = wR;
		this.radiusY = hR;
		this.startAngle = stAng;
		this.sweepAngle = swAng;
		
	}

	public double getRadiusX() {
		return radiusX;
	}

	public double getRadiusY() {
		return radiusY;
	}

	public double getStartAngle() {
		return startAngle;
	}

	public double getSweepAngle() {
		return sweepAngle;
	}

	@Override
	public String toString() {
		// Labels use the constructor's parameter names wR, hR, stAng and swAng rather than the
		// field names.
		return "ArcToCommand [wR=" + radiusX + ", hR=" + radiusY + ", stAng=" + startAngle
				+ ", swAng=" + sweepAngle + "]";
	}

}

package com.lanrobex.office.powerpoint.geometry;

/**
 * Polar handle at a point: moves an angle adjust (60000ths of a degree) and a radius adjust,
 * each within its limits.
 */
public class AngleHandle extends Point2D {

	/**
	 * In 60000ths of a degree: 90 degrees is 5400000.
	 */
	protected double angleValue;
	protected double angleMin;
	protected double angleMax;
	protected double radiusValue;
	protected double radiusMin;
	protected double radiusMax;

	/**
	 * Limits are stored as given and default to 0; nothing here keeps a value inside them.
	 */
	public AngleHandle(double x, double y) {
		super(x, y);
	}

	public void setAngleValue(double angleValue) {
		this.angleValue = angleValue;
	}

	public void setAngleMin(double angleMin) {
		this.angleMin = angleMin;
	}

	public void setAngleMax(double angleMax) {
		this.angleMax = angleMax;
	}

	public void setRadiusValue(double radiusValue) {
		this.radiusValue = radiusValue;
	}

	public void setRadiusMin(double radiusMin) {
		this.radiusMin = radiusMin;
	}

	public void setRadiusMax(double radiusMax) {
		this.radiusMax = radiusMax;
	}

}

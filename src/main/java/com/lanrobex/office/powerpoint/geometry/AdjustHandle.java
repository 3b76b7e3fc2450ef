package com.lanrobex.office.powerpoint.geometry;

/**
 * Handle at a point that moves an adjust value along x, along y, or both, within its limits.
 */
public class AdjustHandle extends Point2D {

	/**
	 * Limits are stored as given and default to 0; nothing here clamps the adjust value to them.
	 */
	protected double adjustX;
	protected double minX;
	protected double maxX;
	protected double adjustY;
	protected double minY;
	protected double maxY;

	/**
	 * x and y place the handle; adjust values are set separately.
	 */
	public AdjustHandle(double x, double y) {
		super(x, y);
	}

	public void setAdjustX(double adjustX) {
		this.adjustX = adjustX;
	}

	public void setMinX(double minX) {
		this.minX = minX;
	}

	public void setMaxX(double maxX) {
		this.maxX = maxX;
	}

	public void setAdjustY(double adjustY) {
		this.adjustY = adjustY;
	}

	public void setMinY(double minY) {
		this.minY = minY;
	}

	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}

}

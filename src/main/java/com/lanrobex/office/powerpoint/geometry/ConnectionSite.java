package com.lanrobex.office.powerpoint.geometry;

/**
 * A point where connectors attach, with the outgoing angle in 60000ths of a degree.
 */
public class ConnectionSite extends Point2D {

	protected double angle;

	/**
	 * The angle comes before the coordinates; 5400000 is a quarter turn.
	 */
	public ConnectionSite(double angle, double x, double y) {
		super(x, y);
		this.angle = angle;
	}

	@Override
	public String toString() {
		return "ConnectionSite [angle=" + angle + ", x=" + x + ", y=" + y + "]";
	}

}

package com.lanrobex.office.powerpoint.drawing;

import java.io.Serializable;

/**
 * Integer point; the serialVersionUID keeps serialized forms compatible while fields stay
 * unchanged.
 */
public class Point2 implements Serializable {

	private static final long serialVersionUID = -1043946548780741512L;

	private int x, y;

	public Point2() {
		this(0, 0);
	}

	public Point2(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copies the coordinates, so later changes to p do not affect this point.
	 */
	public Point2(Point2 p) {
		this(p.getX(), p.getY());
	}

	public int getX() {
		return x;
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getY() {
		return y;
	}
}

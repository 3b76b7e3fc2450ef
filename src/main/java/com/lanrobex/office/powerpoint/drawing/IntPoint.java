/*
 * A mutable pair of int coordinates that defaults to the origin; the copy constructor reads the
 * other point through its getters.
 */
package com.lanrobex.office.powerpoint.drawing;

import java.io.Serializable;

public class IntPoint implements Serializable {

	private static final long serialVersionUID = -1043946548780741512L;

	private int x, y;

	public IntPoint() {
		this(0, 0);
	}

	public IntPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public IntPoint(IntPoint p) {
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

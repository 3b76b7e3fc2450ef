/*
 * Receives a point's x and y after they are parsed as integers.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface PointListener {
	void setPoint(int x, int y);
}

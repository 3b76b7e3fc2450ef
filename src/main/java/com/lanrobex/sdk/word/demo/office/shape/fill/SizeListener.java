/*
 * Receives a width and height after they are parsed as integers.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface SizeListener {
	void setExtent(int width, int height);
}

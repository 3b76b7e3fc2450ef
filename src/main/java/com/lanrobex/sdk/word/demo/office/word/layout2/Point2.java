/*
 * Serializable pair of public integer x and y fields that only this package or subclasses can
 * construct.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import java.io.Serializable;

public class Point2 implements Serializable {
	private static final long serialVersionUID = -2373186231823352912L;
	public int x, y;

	protected Point2() {
		super();
	}
}

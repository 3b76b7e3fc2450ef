package com.lanrobex.office.powerpoint.math;

/**
 * One formula of a text body: the math items it holds, in order.
 */
public class ShapeElement {

	public MathNodeList content;

	public ShapeElement(MathNodeList content) {
		this.content = content;
	}
}

package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.property.EnumProperty;

import java.util.List;

/**
 * One formula of a text body: the math items it holds, in order.
 */
public class ShapeElement {

	public MathNodeList content;

	public EnumProperty justification;

	/**
	 * Justification stays null with this constructor.
	 */
	public ShapeElement(MathNodeList content) {
		this.content = content;
	}

	/**
	 * A math paragraph: its justification and the items of its lines (one MathNodeList per
	 * oMath), kept one after the other in content.
	 */
	public ShapeElement(EnumProperty justification, List lines) {
		this.justification = justification;
		this.content = new MathNodeList();
		// Lines are flattened into one list, and the boundaries between oMath lines are lost.
		// Every entry must be a MathNodeList or the loop throws ClassCastException. An empty list
		// gives empty content.
		for (MathNodeList line : (List<MathNodeList>) lines) {
			for (ShapeItem item : line.getItems()) {
				content.add(item);
			}
		}
	}
}

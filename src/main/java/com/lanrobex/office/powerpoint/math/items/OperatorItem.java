/*
 * Math item that wraps one text run and has no arguments, so getArgCount is 0 and getBase returns
 * null.
 */
package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.formula.MathTextRun;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for a run of math text.
 */
public class OperatorItem extends ShapeItem {

	private MathTextRun textRun;

	public OperatorItem(MathTextRun textRun) {
		super(new MathAttributes());
		this.textRun = textRun;
		// Adds the run's properties to the item's fresh attribute set; a null run fails here with
		// NullPointerException.
		getProperties().add(textRun.getProperties());
	}

	public MathTextRun getTextRun() {
		return textRun;
	}
}

package com.lanrobex.office.powerpoint.formula;

import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextProperties;

/**
 * A run of math text: its run properties and its text pieces, joined in order.
 */
public class MathTextRun {

	private TextProperties properties;
	private StringBuilder text = new StringBuilder();

	/**
	 * The last properties given win.
	 */
	public void add(TextProperties properties) {
		this.properties = properties;
	}

	/**
	 * Pieces append in call order; getText is empty when none were added.
	 */
	public void add(StringValue value) {
		text.append(value.getValue());
	}

	public TextProperties getProperties() {
		return properties;
	}

	public String getText() {
		return text.toString();
	}
}

/*
 * Pairs a label index with its text format; LabelConfig.getEntryFormat finds entries by this
 * index.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property.TextProperties;

public class LabelEntry {

	int index;

	TextProperties format;

	public int getIndex() {
		return index;
	}

	public TextProperties getFormat() {
		return format;
	}
}

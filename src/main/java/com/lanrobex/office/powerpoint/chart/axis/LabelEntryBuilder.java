/*
 * Builds LabelEntry objects with an index fixed at construction and an optional format.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property.TextProperties;

public class LabelEntryBuilder {

	private TextProperties format;

	private int index;

	public LabelEntryBuilder(int index) {
		this.index = index;
	}

	public LabelEntryBuilder setFormat(TextProperties format) {
		this.format = format;
		return this;
	}

	/**
	 * Each call returns a new entry; without setFormat its format is null, which getEntryFormat
	 * returns just as when no entry matches.
	 */
	public LabelEntry build() {
		LabelEntry labelEntry = new LabelEntry();
		labelEntry.index = index;
		labelEntry.format = format;
		return labelEntry;
	}
}

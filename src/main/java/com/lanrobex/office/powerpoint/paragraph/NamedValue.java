/*
 * Mutable holder of a name and a RecordPair value, bound for life to the ParagraphWriter passed
 * in. The owner reference is final, while name and value can be reassigned.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.RecordPair;

class NamedValue {
	final ParagraphWriter owner;
	private String name;
	private RecordPair value;

	public NamedValue(final ParagraphWriter owner, String name, RecordPair value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setValue(RecordPair value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RecordPair getValue() {
		return value;
	}
}

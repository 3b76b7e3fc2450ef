/*
 * Mutable holder joining a name, an IndexedBodyEntry value and an extra RecordPair, bound to the
 * ParagraphWriter given at construction. Each part can be replaced independently, and values,
 * including null, are stored unchecked.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;
import com.lanrobex.office.powerpoint.records2.RecordPair;

class NamedTriple {
	final ParagraphWriter owner;
	private String name;
	private IndexedBodyEntry value;
	/**
	 * Second payload beside value, written only by the constructor and setExtra.
	 */
	private RecordPair extra;

	public NamedTriple(ParagraphWriter owner, String name, IndexedBodyEntry value, RecordPair extra) {
		this.owner = owner;
		this.name = name;
		this.value = value;
		this.extra = extra;
	}

	public String getName() {
		return name;
	}

	public void setExtra(RecordPair extra) {
		this.extra = extra;
	}

	public void setValue(IndexedBodyEntry value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IndexedBodyEntry getValue() {
		return value;
	}

	public RecordPair getExtra() {
		return extra;
	}
}

/*
 * Mutable pairing of a name with an IndexedBodyEntry, kept with the ParagraphWriter given at
 * construction. Name and entry can both be replaced later, and neither is checked.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;

class NamedBulletRef {
	final ParagraphWriter owner;
	private String name;
	private IndexedBodyEntry value;

	public NamedBulletRef(final ParagraphWriter owner, String name, IndexedBodyEntry value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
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
}

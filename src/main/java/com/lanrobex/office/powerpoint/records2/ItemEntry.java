package com.lanrobex.office.powerpoint.records2;

/**
 * One item of an ItemArrayAtom: the property value read for it.
 */
public class ItemEntry {
	/**
	 * Holds the read value as is; no conversion or copy happens here.
	 */
	private PropertyValue value;

	public ItemEntry(PropertyValue value) {
		this.value = value;
	}

	public PropertyValue getValue() {
		return value;
	}
}

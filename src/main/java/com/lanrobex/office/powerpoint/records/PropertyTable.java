/*
 * Container record that parses its children with RecordParser after the 8-byte header. It collects
 * every PropertyEntry child, in order, into an array that can be searched by record instance.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.Vector;

public class PropertyTable extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int INSTANCE = 0;
	public static final int TYPE_ID_VALUE = 0xf13d;

	private PropertyEntry[] entries;

	public PropertyTable(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, left - 8);
		Vector<PropertyEntry> v = new Vector<PropertyEntry>();
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof PropertyEntry) {
				v.add((PropertyEntry) children[i]);
			}
		}
		this.entries = v.toArray(new PropertyEntry[v.size()]);
	}

	public PropertyEntry[] getEntries() {
		return entries;
	}

	public void setEntries(PropertyEntry[] entries) {
		this.entries = entries;
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	/**
	 * Linear search that compares id with each entry's record instance, returning the first match,
	 * or null when none matches or entries is empty.
	 */
	public PropertyEntry findEntryById(int id) {
		for (int i = 0; i != entries.length; ++i) {
			if (id == entries[i].getRecordInstance()) {
				return entries[i];
			}
		}
		return null;
	}

	/**
	 * Gives the same result as findEntryById for every id, by the same first-match scan.
	 */
	public PropertyEntry getEntryById(int id) {
		for (int i = 0; i != entries.length; ++i) {
			if (id == entries[i].getRecordInstance()) {
				return entries[i];
			}
		}
		return null;
	}
}

/*
 * Reads a record of type 4022 by copying its body, then decoding it as a run of
 * TextStyleProperties. Each one is wrapped in a PropertyEntry.
 */
package com.lanrobex.office.powerpoint.records2;

import java.util.ArrayList;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class PropertyEntryList extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4022;

	public PropertyEntryList(byte[] data, int start, int available) {
		readHeader(data, start);
		// The body copy is clamped to the bytes left after the header, so a short array gives a
		// shorter body instead of a copy error.
		this.data = new byte[boundedLength(getRecordSize(), data, start + 8)];
		System.arraycopy(data, start + 8, this.data, 0, this.data.length);
		ArrayList<PropertyEntry> list = new ArrayList<PropertyEntry>();
		int length = 0;
		int index = 0;
		// Each entry starts where the previous one ended; the loop stops once the byte total
		// reaches the body length. An empty body yields an empty entries array.
		while (length < this.data.length) {
			TextStyleProperties properties = new TextStyleProperties();
			int read = properties.readFrom(this.data, index);
			length += read;
			index += read;
			PropertyEntry entry = new PropertyEntry(properties);
			list.add(entry);
		}
		this.entries = list.toArray(new PropertyEntry[list.size()]);
	}

	private static int boundedLength(int size, byte[] source, int offset) {
		return Math.max(0, Math.min(size, source.length - offset));
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setEntries(PropertyEntry[] entries) {
		this.entries = entries;
	}

	public PropertyEntry[] getEntries() {
		return entries;
	}

	private byte[] data;
	private PropertyEntry[] entries;
}

/*
 * Reads a record of type 4017 by copying its body, bounded by the array end, then parsing it as
 * consecutive PropertyValue blocks.
 */
package com.lanrobex.office.powerpoint.records2;

import java.util.ArrayList;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class PropertyValueList extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4017;

	public PropertyValueList(byte[] data, int start, int available) {
		readHeader(data, start);
		this.data = new byte[boundedLength(getRecordSize(), data, start + 8)];
		System.arraycopy(data, start + 8, this.data, 0, this.data.length);
		ArrayList<PropertyValue> list = new ArrayList<PropertyValue>();
		int length = 0;
		int index = 0;
		// Each parse returns the length it used, which moves index to the next block. The loop
		// ends once the byte total reaches the body length, and an empty body gives an empty
		// array.
		while (length < this.data.length) {
			PropertyValue value = new PropertyValue();
			int read = value.parse(this.data, index);
			index += read;
			length += read;
			list.add(value);
		}
		values = list.toArray(new PropertyValue[list.size()]);
	}

	/**
	 * Returns the smaller of the record size and the bytes left after offset, never below zero.
	 */
	private static int boundedLength(int size, byte[] source, int offset) {
		return Math.max(0, Math.min(size, source.length - offset));
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setValues(PropertyValue[] values) {
		this.values = values;
	}

	public PropertyValue[] getValues() {
		return values;
	}

	private byte[] data;
	private PropertyValue[] values;
}

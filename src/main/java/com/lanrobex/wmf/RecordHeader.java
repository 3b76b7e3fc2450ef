/*
 * Holds a record's size and offset; WmfInputStreamReader.skipToRecordEnd treats the offset as the
 * distance from the record's start to its end.
 */
package com.lanrobex.wmf;

public class RecordHeader {
	public RecordHeader(int size, long offset) {
		this.size = size;
		this.offset = offset;
	}

	public long getOffset() {
		return offset;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public int getSize() {
		return size;
	}

	int size;
	long offset;
}

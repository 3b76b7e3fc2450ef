/*
 * Keeps a record's payload as raw bytes: after readHeader parses the header at start, a buffer
 * sized by the header's record length is filled from 8 bytes past start.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class RawDataAtom extends PptRecord{
	public static final int VERSION = 0;
	public static final int TYPE = 2023;

	private byte[] data;

	public RawDataAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		data = new byte[this.getRecordLength()];
		System.arraycopy(source, start + 8, data, 0, data.length);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}

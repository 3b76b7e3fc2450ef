/*
 * Reads a record of type 4008 by copying its body, bounded by the array end. The body is decoded
 * once with StringUtil.readUnicodeString and the text is cached.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

public class NameAtom extends PptRecord {

	public static final int VERSION = 0;
	public static final int TYPE = 4008;

	public NameAtom(byte[] data, int start, int available) {
		readHeader(data, start);
		this.data = new byte[boundedLength(getRecordSize(), data, start + 8)];
		System.arraycopy(data, start + 8, this.data, 0, this.data.length);
		this.text = decodeText();
	}

	private static int boundedLength(int size, byte[] source, int offset) {
		return Math.max(0, Math.min(size, source.length - offset));
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Also updates the record length through setRecordLength; the cached text from the constructor
	 * stays as it was.
	 */
	public void setData(byte[] data) {
		this.data = data;
		setRecordLength(data.length);
	}

	/**
	 * Decodes the current bytes on each call, whereas getText returns the string decoded in the
	 * constructor.
	 */
	public String decodeText() {
		return StringUtil.readUnicodeString(data, 0, data.length);
	}

	public String getText() {
		return text;
	}

	private byte[] data;
	private String text;
}

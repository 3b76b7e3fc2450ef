/*
 * Decodes five consecutive little-endian ints from the record body into field1 through field5 and
 * exposes them with plain accessors.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class Int5Record extends PptRecord {
	public static final int VERSION = 0;
	public static final int INSTANCE = 0;
	public static final int OPTIONS = 0;
	public static final int TYPE_ID_VALUE = 0x2afb;

	private int field1;
	private int field2;
	private int field3;
	private int field4;
	private int field5;

	public Int5Record(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		// Skips the 8-byte header so the first int comes from pos + 8, and each read then advances
		// pos by 4, covering 20 bytes in all; e.g. a record at offset 100 reads ints at 108, 112,
		// 116, 120 and 124. pos is the constructor's own copy, so the caller's offset does not
		// change.
		pos += 8;
		field1 = LittleEndianUtil.readInt(src, pos);
		pos += 4;
		field2 = LittleEndianUtil.readInt(src, pos);
		pos += 4;
		field3 = LittleEndianUtil.readInt(src, pos);
		pos += 4;
		field4 = LittleEndianUtil.readInt(src, pos);
		pos += 4;
		field5 = LittleEndianUtil.readInt(src, pos);
		pos += 4;
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setField1(int field1) {
		this.field1 = field1;
	}

	public int getField1() {
		return this.field1;
	}

	public void setField2(int field2) {
		this.field2 = field2;
	}

	public int getField2() {
		return this.field2;
	}

	public void setField3(int field3) {
		this.field3 = field3;
	}

	public int getField3() {
		return this.field3;
	}

	public void setField4(int field4) {
		this.field4 = field4;
	}

	public int getField4() {
		return this.field4;
	}

	public void setField5(int field5) {
		this.field5 = field5;
	}

	public int getField5() {
		return this.field5;
	}
}

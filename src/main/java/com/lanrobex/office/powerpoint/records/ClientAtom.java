/*
 * Reads five little-endian ints from a record body: a kind value, three ref values and a flags
 * word, each with a getter and setter. The ATTR constants name single bits that the isAttr helpers
 * test through hasFlag. setFlag edits flags in place through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ClientAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf140;

	public static final int KIND_0 = 0;

	public static final int KIND_1 = 1;

	public static final int KIND_2 = 2;

	public static final int FLAG_NONE = 0x0;

	public static final int FLAG_1 = 0x1;

	public static final int MODE_0 = 0;

	public static final int MODE_1 = 1;

	public static final int ATTR_1 = 0x00000001;

	public static final int ATTR_2 = 0x00000002;

	public static final int ATTR_4 = 0x00000004;

	public static final int ATTR_8 = 0x00000008;

	private int kind;

	private int ref1;

	private int ref2;

	private int ref3;

	private int flags;

	/**
	 * Reads body offsets 0, 4, 8, 12 and 16 after the 8-byte header, so the body needs 20 bytes.
	 * kind is stored as read and is not checked against the KIND constants.
	 */
	public ClientAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		kind = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		ref1 = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
		ref2 = LittleEndianUtil.getInt(source, startIndex + 8 + 8);
		ref3 = LittleEndianUtil.getInt(source, startIndex + 12 + 8);
		flags = LittleEndianUtil.getInt(source, startIndex + 16 + 8);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setKind(int value) {
		kind = value;
	}

	/**
	 * Example: flags 0x9 with setFlag(ATTR_8, false) becomes 0x1, and setFlag(ATTR_2, true) then
	 * makes it 0x3.
	 */
	public void setFlag(int mask, boolean value) {
		final int existing = getFlags();
		setFlags(value ? existing | mask : existing & ~mask);
	}

	public int getKind() {
		return kind;
	}

	public void setRef1(int value) {
		ref1 = value;
	}

	public int getRef1() {
		return ref1;
	}

	public void setRef2(int value) {
		ref2 = value;
	}

	public int getRef2() {
		return ref2;
	}

	public void setRef3(int value) {
		ref3 = value;
	}

	public int getRef3() {
		return ref3;
	}

	public void setFlags(int value) {
		flags = value;
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * Any overlap with mask counts as set, so hasFlag(ATTR_1 | ATTR_2) is true when either bit is
	 * on.
	 */
	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	public boolean isAttr1Set() {
		return hasFlag(ATTR_1);
	}

	public boolean isAttr2Set() {
		return hasFlag(ATTR_2);
	}

	public boolean isAttr4Set() {
		return hasFlag(ATTR_4);
	}

	public boolean isAttr8Set() {
		return hasFlag(ATTR_8);
	}
}

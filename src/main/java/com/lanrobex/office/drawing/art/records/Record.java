package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.exceptions.InvalidDataException;

import java.util.Collections;
import java.util.List;

/**
 * An OfficeArt record: an 8-byte header (options word with version and instance, record type,
 * body length) followed by the body. Records of a type without a class of their own keep the body
 * as raw data.
 */
public class Record {
	private static final byte[] EMPTY_BYTES = new byte[0];
	private short options;
	private short type;
	/**
	 * The body starts empty rather than null, so getDataSize and getSize work before read.
	 */
	private byte[] data = EMPTY_BYTES;
	private Record parent;

	/**
	 * Reads the header at off and returns the body length.
	 */
	protected int readHeader(byte[] raw, int off) {
		options = LittleEndianUtil.readShort(raw, off);
		type = LittleEndianUtil.readShort(raw, off + 2);
		return LittleEndianUtil.readInt(raw, off + 4);
	}

	public int read(byte[] raw, int off, RecordFactory factory) {
		int reclen = readHeader(raw, off);
		// The limit is written as raw.length - (off + 8), so a huge reclen cannot overflow an
		// addition and slip past the check.
		if (reclen < 0 || reclen > raw.length - (off + 8)) {
			throw new InvalidDataException("Record length " + reclen + " exceeds available data.");
		}
		data = new byte[reclen];
		System.arraycopy(raw, off + 8, data, 0, reclen);
		return reclen + 8;
	}

	public short getOptionsWord() {
		return options;
	}

	public short getType() {
		return type;
	}

	/**
	 * Containers have all four version bits set.
	 */
	public boolean isContainer() {
		// The version is the low 4 bits of the options word. For example, 0x000F marks a container
		// and 0x0033 does not.
		return (options & 0x0F) == 0x0F;
	}

	public String getName() {
		return "UnknownRecord";
	}

	public void fillData(byte[] raw) {
		// The array is stored as given, not copied.
		data = raw;
	}

	public byte[] getData() {
		return data;
	}

	public int getDataSize() {
		return data.length;
	}

	public int getSize() {
		return getDataSize() + 8;
	}

	public List getChildRecords() {
		return Collections.EMPTY_LIST;
	}

	public void setChildRecords(List childRecords) {
		// The base class always throws.
		throw new UnsupportedOperationException(getName() + " has no children");
	}

	public Record getChild(int index) {
		return (Record) getChildRecords().get(index);
	}

	public void setParent(Record parent) {
		this.parent = parent;
	}

	/**
	 * The group container this record was placed in, or null at the top.
	 */
	public Record getPreviousSibling() {
		return parent;
	}
}

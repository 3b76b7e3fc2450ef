/*
 * Decodes a fixed 32-byte record body read right after the header, in this order: five
 * little-endian ints, a mode byte, a 3-byte payload, then two more ints. The last int is an option
 * word whose bits 0, 1, 3 and 4 are tested by the isBit helpers and changed by setFlag. The other
 * fields have plain accessors.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapeBlock extends PptRecord {
	public static final int TYPE_ID = 0;
	public static final int TYPE_ID_VALUE = 0xf127;
	public static final int FLAG_BIT0 = 0x01;
	public static final int FLAG_BIT1 = 0x02;
	public static final int FLAG_BIT3 = 0x08;
	public static final int FLAG_BIT4 = 0x10;

	private int instance;
	private int version;
	/**
	 * Read from the record body, and unrelated to the constructor's left argument of the same
	 * name.
	 */
	private int left;
	private int top;
	private int right;
	private int extra;
	private byte mode;
	private int options;
	private byte[] payload;

	public ShapeBlock(byte[] src, int pos, int left) {
		super();
		parseHeader(src, pos);
		// the record body follows the 8-byte header
		parse(src, pos + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setInstance(int instance) {
		this.instance = instance;
	}

	public int getInstance() {
		return this.instance;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return this.version;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getLeft() {
		return this.left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getTop() {
		return this.top;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getRight() {
		return this.right;
	}

	public void setExtra(int extra) {
		this.extra = extra;
	}

	public int getExtra() {
		return this.extra;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public byte getMode() {
		return this.mode;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public int getOptions() {
		return this.options;
	}

	/**
	 * True when any bit of the mask is set; e.g. hasOption(FLAG_BIT0 | FLAG_BIT4) is true for
	 * options 0x10.
	 */
	public boolean hasOption(int options1) {
		return (this.getOptions() & options1) != 0;
	}

	public boolean isBit0() {
		return hasOption(FLAG_BIT0);
	}

	public boolean isBit1() {
		return hasOption(FLAG_BIT1);
	}

	public boolean isBit3() {
		return hasOption(FLAG_BIT3);
	}

	public boolean isBit4() {
		return hasOption(FLAG_BIT4);
	}

	/**
	 * Sets or clears the mask bits in the option word and keeps all others; e.g. options 0x1B with
	 * setFlag(FLAG_BIT1, false) becomes 0x19.
	 */
	public void setFlag(int options1, boolean isOn) {
		int modifiedOptions = getOptions();
		setOptions(isOn ? (modifiedOptions | options1)
				: (modifiedOptions & (~options1)));
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] getPayload() {
		return this.payload;
	}

	/**
	 * Field order in the body is fixed: bytes 0 to 19 fill instance, version, left, top and right,
	 * byte 20 is mode, bytes 21 to 23 the payload, bytes 24 to 27 extra and bytes 28 to 31
	 * options; returns pos + 32.
	 */
	private int parse(byte[] inbuffer, int pos) {
		instance = LittleEndianUtil.readInt(inbuffer, pos + 0);
		pos += 0;
		pos += 4;
		{
			version = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			left = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			top = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			right = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			mode = inbuffer[pos + 0];
			pos += 0;
			pos += 1;

		}
		// The copy needs at least 3 bytes left in inbuffer, or arraycopy throws
		// IndexOutOfBoundsException.
		payload = new byte[3];
		System.arraycopy(inbuffer, pos + 0, this.payload, 0, payload.length);
		pos += 3;
		{
			extra = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			options = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		return pos;
	}
}

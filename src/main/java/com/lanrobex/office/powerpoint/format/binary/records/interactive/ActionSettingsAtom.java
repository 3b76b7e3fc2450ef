/*
 * Decodes a fixed-layout action record: the constructor reads two little-endian ints, three single
 * bytes, a 16-bit flags word and three reserved bytes at fixed offsets after the 8-byte header.
 * Setters and getters expose each field, and setFlag, hasFlag and the isFlagN methods read or
 * change single bits of the flags word.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * 動作設定紀錄原子
 */
public class ActionSettingsAtom extends PptRecord {
	public static final int FLAG_1 = 1;
	public static final int FLAG_4 = 4;
	public static final int FLAG_16 = 16;
	public static final int FLAG_64 = 64;
	public static final int FLAG_256 = 256;
	public static final int FLAG_1024 = 1024;
	public static final int FLAG_4096 = 4096;
	public static final int RECORD_TYPE = 0;
	public static final int RECORD_TYPE_ID = 1017;
	private byte actionFlags;
	private byte actionType;
	private byte extraFlags;
	private short flags;
	private byte[] reserved;
	private int sourceId;
	private int targetId;

	/**
	 * 資料解析
	 * 
	 * @param source
	 *            來源資料
	 * @param recordOffset
	 *            資料在 source 的偏移
	 * @param recordLength
	 *            資料長度
	 */
	public ActionSettingsAtom(byte[] source, int recordOffset, int recordLength) {
		// recordLength is not consulted, so the direct byte reads and the arraycopy throw if fewer
		// than 16 bytes follow the header.
		parseRecord(source, recordOffset);
		int offset = recordOffset + 8;
		// Body layout: bytes 0-3 targetId, 4-7 sourceId, 8 actionType, 9 actionFlags, 10-11 flags,
		// 12 extraFlags, 13-15 reserved.
		this.targetId = LittleEndianUtil.getInt(source, offset + 0 * 4);
		this.sourceId = LittleEndianUtil.getInt(source, offset + 1 * 4);
		this.actionType = source[offset + 2 * 4];
		this.actionFlags = source[offset + 2 * 4 + 1];
		this.flags = LittleEndianUtil.getShort(source, offset + 2 * 4 + 2);
		this.extraFlags = source[offset + 3 * 4];
		this.reserved = new byte[3];
		System.arraycopy(source, offset + 3 * 4 + 1, this.reserved, 0, this.reserved.length);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE_ID;
	}

	public void setActionType(byte actionType) {
		this.actionType = actionType;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	/**
	 * Sets or clears the bits of mask in the flags word; the compound assignment narrows back to
	 * short, so mask bits above 15 are dropped. Example: flags 0x0005 with setFlag(FLAG_4, false)
	 * gives 0x0001.
	 */
	public void setFlag(int mask, boolean flag) {
		short flags = getFlags();
		if (flag) {
			flags |= mask;
		} else {
			flags &= (~mask);
		}
		setFlags(flags);
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	/**
	 * 三位元組的保留欄位！
	 * @param reserved
     */
	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setActionFlags(byte actionFlags) {
		this.actionFlags = actionFlags;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setExtraFlags(byte extraFlags) {
		this.extraFlags = extraFlags;
	}

	/**
	 * True if flags shares any bit with mask, e.g. flags 0x0104 gives true for FLAG_256 and false
	 * for FLAG_16.
	 */
	public boolean hasFlag(int mask) {
		short flags = getFlags();
		return (flags & mask) != 0;
	}

	public byte getActionType() {
		return actionType;
	}

	public byte getActionFlags() {
		return actionFlags;
	}

	public short getFlags() {
		return this.flags;
	}

	/**
	 * Each isFlagN method tests the single bit of its FLAG_N constant through hasFlag.
	 */
	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}

	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}

	public boolean isFlag16() {
		return hasFlag(FLAG_16);
	}

	public boolean isFlag64() {
		return hasFlag(FLAG_64);
	}

	public boolean isFlag256() {
		return hasFlag(FLAG_256);
	}

	public boolean isFlag1024() {
		return hasFlag(FLAG_1024);
	}

	public boolean isFlag4096() {
		return hasFlag(FLAG_4096);
	}

	public byte getExtraFlags() {
		return extraFlags;
	}

	/**
	 * 三位元組的保留欄位！
	 * @return
     */
	public byte[] getReserved() {
		// Returns the stored array itself, so writes to it change this record; setReserved
		// likewise keeps the caller's array without checking its length.
		return reserved;
	}
}

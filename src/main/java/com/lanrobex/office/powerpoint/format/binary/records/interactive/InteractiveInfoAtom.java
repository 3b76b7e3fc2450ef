/*
 * Decodes a fixed 16-byte record body after the 8-byte header into two little-endian ints, six
 * single bytes and three reserved bytes, each kept in a field with a setter and getter. setFlag,
 * hasFlag and the isFlagN methods work on the single flags byte.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * 連結資訊紀錄原子
 */
public class InteractiveInfoAtom extends PptRecord {
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 4083;
	private byte actionFlags;
	private byte actionType;
	private byte extraFlags;
	private byte flags;
	private byte hyperlinkType;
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
	public InteractiveInfoAtom(byte[] source, int recordOffset, int recordLength) {
		this.parseRecord(source, recordOffset);
		// 8 位元組的紀錄標頭之後
		int offset = recordOffset + 8;
		// Body layout: bytes 0-3 targetId, 4-7 sourceId, 8 actionType, 9 actionFlags, 10
		// hyperlinkType, 11 flags, 12 extraFlags, 13-15 reserved; recordLength is not read, and
		// the byte reads and the copy throw if fewer than 16 bytes follow the header.
		this.targetId = LittleEndianUtil.getInt(source, offset + 0 * 4);
		this.sourceId = LittleEndianUtil.getInt(source, offset + 1 * 4);
		this.actionType = source[offset + 2 * 4];
		this.actionFlags = source[offset + 2 * 4 + 1];
		this.hyperlinkType = source[offset + 2 * 4 + 2];
		this.flags = source[offset + 2 * 4 + 3];
		this.extraFlags = source[offset + 3 * 4];
		this.reserved = new byte[3];
		System.arraycopy(source, offset + 3 * 4 + 1, this.reserved, 0, this.reserved.length);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setActionType(byte actionType) {
		this.actionType = actionType;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	/**
	 * Sets or clears the bits of mask in the flags byte; the compound assignment narrows to byte,
	 * so mask bits above 7 are dropped. Example: flags 0x03 with setFlag(FLAG_8, true) gives 0x0B.
	 */
	public void setFlag(int mask, boolean flag) {
		byte flags = getFlags();
		if (flag) {
			flags |= mask;
		} else {
			flags &= (~mask);
		}
		setFlags(flags);
	}

	/**
	 * 3 個位元組的保留欄位
	 * 
	 * @param reserved
	 *            3 個位元組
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

	public void setHyperlinkType(byte hyperlinkType) {
		this.hyperlinkType = hyperlinkType;
	}

	/**
	 * True if flags shares any bit with mask, e.g. flags 0x05 gives true for FLAG_4 and false for
	 * FLAG_2.
	 */
	public boolean hasFlag(int mask) {
		byte flags = getFlags();
		return (flags & mask) != 0;
	}

	public byte getActionType() {
		return actionType;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public byte getActionFlags() {
		return actionFlags;
	}

	public void setExtraFlags(byte extraFlags) {
		this.extraFlags = extraFlags;
	}

	public byte getHyperlinkType() {
		return hyperlinkType;
	}

	public byte getFlags() {
		return this.flags;
	}

	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}

	public boolean isFlag2() {
		return hasFlag(FLAG_2);
	}

	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}

	public boolean isFlag8() {
		return hasFlag(FLAG_8);
	}

	public byte getExtraFlags() {
		return extraFlags;
	}

	/**
	 * 3 個位元組的保留欄位
	 * 
	 * @return 3 個位元組
	 */
	public byte[] getReserved() {
		// Returns the stored array itself; setReserved keeps the caller's array without checking
		// its length.
		return reserved;
	}
}

/*
 * Decodes a fixed-layout record whose body holds a 4-byte value wrapped as a ColorValue, an int
 * id, two shorts, a 64-byte name field and an int flags word. The constructor decodes the name
 * bytes into a string once; after that name and nameBytes are separate fields, so setName leaves
 * nameBytes unchanged and setNameBytes leaves name unchanged. setFlag, hasFlag and the isFlagN
 * methods read and change single bits of the flags int.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.error.InvalidRecordException;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.binary.records.values.ColorValue;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

/**
 * NamedShow 紀錄
 * <p>
 * Record type = 1025
 * </p>
 */
public class NamedShow extends PptRecord {
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_32 = 32;
	public static final int FLAG_64 = 64;
	public static final int FLAG_128 = 128;
	public static final int FLAG_256 = 256;
	public static final int RECORD_TYPE = 1025;
	private short count;
	private int flags;
	private int id;
	private ColorValue kind;
	private byte[] nameBytes;
	private short rank;
	private String name;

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
	public NamedShow(byte[] source, int recordOffset, int recordLength) {
		parseRecord(source, recordOffset);
		// Body layout: bytes 0-3 kind, 4-7 id, 8-9 rank, 10-11 count, 12-75 name bytes, 76-79
		// flags; offset advances in steps, so id, rank and count are read relative to body byte 4.
		int offset = recordOffset + 8;
		byte array[] = new byte[4];
		System.arraycopy(source, offset, array, 0, array.length);
		offset += array.length;
		this.kind = new ColorValue(array);
		this.id = LittleEndianUtil.getInt(source, offset + 0);
		this.rank = LittleEndianUtil.getShort(source, offset + 4);
		this.count = LittleEndianUtil.getShort(source, offset + 6);
		offset += 8;
		this.nameBytes = new byte[64];
		System.arraycopy(source, offset, this.nameBytes, 0, 64);
		offset += 64;
		// Must follow the copy into nameBytes, since getNameFromBytes decodes that field.
		this.name = getNameFromBytes();
		this.flags = LittleEndianUtil.getInt(source, offset + 0);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets or clears the bits of mask in the 32-bit flags word. Example: flags 0x101 with
	 * setFlag(FLAG_256, false) gives 0x001.
	 */
	public void setFlag(int mask, boolean flag) {
		int flags = getFlags();
		if (flag) {
			flags |= mask;
		} else {
			flags &= (~mask);
		}
		setFlags(flags);
	}

	public void setKind(ColorValue kind) {
		this.kind = kind;
	}
	
	public void setName(String name){
		this.name = name;
	}

	public void setRank(short rank) {
		this.rank = rank;
	}

	/**
	 * 
	 * @param nameBytes
	 * @throws InvalidRecordException
	 *             if the length is not 64
	 */
	public void setNameBytes(byte[] nameBytes) {
		// Only an array of exactly 64 bytes is accepted, the size of the fixed name field; a null
		// argument fails here with a NullPointerException.
		if (64 != nameBytes.length) {
			throw new InvalidRecordException("the length of the NamedShow MUST be 64!");
		} else {
			this.nameBytes = nameBytes;
		}
	}

	public ColorValue getKind() {
		return kind;
	}

	public void setFlags(int Flags) {
		this.flags = Flags;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public int getId() {
		return id;
	}

	public boolean hasFlag(int mask) {
		int flags = getFlags();
		return (flags & mask) != 0;
	}

	public short getRank() {
		return rank;
	}

	public short getCount() {
		return count;
	}

	public byte[] getNameBytes() {
		return nameBytes;
	}

	/**
	 * 由 nameBytes 轉出名稱
	 */
	public String getNameFromBytes() {
		// Returns null when nameBytes is null; otherwise the decoding is left to
		// StringUtil.fromBytes.
		return nameBytes != null ? StringUtil.fromBytes(nameBytes) : null;
	}

	public int getFlags() {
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

	public boolean isFlag16() {
		return hasFlag(FLAG_16);
	}

	public boolean isFlag32() {
		return hasFlag(FLAG_32);
	}

	public boolean isFlag64() {
		return hasFlag(FLAG_64);
	}

	public boolean isFlag128() {
		return hasFlag(FLAG_128);
	}

	public boolean isFlag256() {
		return hasFlag(FLAG_256);
	}
	
	public String getName(){
		return this.name;
	}
}

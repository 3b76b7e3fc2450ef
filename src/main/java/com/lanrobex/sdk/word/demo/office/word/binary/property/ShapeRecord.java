/*
 * Holds one 26-byte shape record read as five ints, a short and an int, and exposes the packed
 * options short through BitField masks as small numeric fields and single flags. Equality rests on
 * spid alone.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class ShapeRecord {
	/**
	 * Matches the bytes the stream constructor reads: five ints, one short and one int, 20 + 2 + 4
	 * = 26.
	 */
	private static final int SIZE = 26;
	/**
	 * Masks over options: 6 covers bits 1-2, 24 bits 3-4, 480 bits 5-8 and 7680 bits 9-12, while
	 * 1, 8192, 16384 and 32768 are the single bits 0, 13, 14 and 15.
	 */
	private static BitField BX_BITS = BitFieldFactory
			.getInstance(6);
	private static BitField BY_BITS = BitFieldFactory
			.getInstance(24);
	private static BitField ANCHOR_LOCK_FLAG = BitFieldFactory
			.getInstance(32768);
	private static BitField BELOW_TEXT_FLAG = BitFieldFactory.getInstance(16384);
	private static BitField HDR_FLAG = BitFieldFactory.getInstance(1);
	private static BitField RCA_SIMPLE_FLAG = BitFieldFactory
			.getInstance(8192);
	private static BitField WR_BITS = BitFieldFactory.getInstance(480);
	private static BitField WRK_BITS = BitFieldFactory.getInstance(7680);
	private int spid;
	private int xaLeft;
	private int yaTop;
	private int xaRight;
	private int yaBottom;
	private short options;
	private int cTxbx;

	/**
	 * Leaves every field at zero.
	 */
	public ShapeRecord() {

	}

	public ShapeRecord(BlockCachedDataStream stream) {
		this.spid = stream.readInt();
		this.xaLeft = stream.readInt();
		this.yaTop = stream.readInt();
		this.xaRight = stream.readInt();
		this.yaBottom = stream.readInt();
		this.options = stream.readShort();
		this.cTxbx = stream.readInt();
	}

	public static int getSize() {
		return SIZE;
	}

	/**
	 * BitField.getShortValue masks and then shifts down to bit 0; e.g. options 10 gives bx (10 &
	 * 6) >> 1 = 1 and by (10 & 24) >> 3 = 1.
	 */
	public short getBx() {
		return BX_BITS.getShortValue(this.options);
	}

	public short getBy() {
		return BY_BITS.getShortValue(this.options);
	}

	public int getCTxbx() {
		return this.cTxbx;
	}

	public int getSpid() {
		return this.spid;
	}

	/**
	 * Two records are equal when their spid values match, whatever their coordinates or options.
	 */
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof ShapeRecord)
				&& (this.spid == ((ShapeRecord) obj).getSpid());
	}

	public short getWr() {
		return WR_BITS.getShortValue(this.options);
	}

	public short getWrk() {
		return WRK_BITS.getShortValue(this.options);
	}

	public int getXaLeft() {
		return this.xaLeft;
	}

	public int getXaRight() {
		return this.xaRight;
	}

	public int getYaBottom() {
		return this.yaBottom;
	}

	public int getYaTop() {
		return this.yaTop;
	}

	/**
	 * Bit 15 is the sign bit of the options short, so this is true exactly when options is
	 * negative.
	 */
	public boolean isAnchorLock() {
		return ANCHOR_LOCK_FLAG.isSet(this.options);
	}

	public boolean isBelowText() {
		return BELOW_TEXT_FLAG.isSet(this.options);
	}

	public boolean isHdr() {
		return HDR_FLAG.isSet(this.options);
	}

	public boolean isRcaSimple() {
		return RCA_SIMPLE_FLAG.isSet(this.options);
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("spid: ").append(this.spid);
		buf.append(", xaLeft: ").append(this.xaLeft);
		buf.append(", yaTop: ").append(this.yaTop);
		buf.append(", xaRight: ").append(this.xaRight);
		buf.append(", yaBottom: ").append(this.yaBottom);
		buf.append(", options: ").append(this.options);
		buf.append(" (fHdr: ").append(isHdr());
		buf.append(", bx: ").append(getBx());
		buf.append(", by: ").append(getBy());
		buf.append(", wr: ").append(getWr());
		buf.append(", wrk: ").append(getWrk());
		buf.append(", fRcaSimple: ").append(isRcaSimple());
		buf.append(", fBelowText: ").append(isBelowText());
		buf.append(", fAnchorLock: ").append(isAnchorLock());
		buf.append("), cTxbx: ").append(this.cTxbx);
		return buf.toString();
	}
}

/*
 * Reads a fixed-layout atom of record type 12001: after the 8-byte header handled by parseRecord,
 * it takes a 4-byte flags word, a 16-byte identifier and a begin/end pair, and exposes each
 * through plain getters and setters.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.types.ByteBlock;
import com.lanrobex.office.powerpoint.format.ppt.model.types.TimeRange;
import com.lanrobex.office.codec.LittleEndianUtil;

public class AnimationAtom extends PptRecord {

	public static final int VERSION = 0;
	public static final int TYPE = 12001;
	private int flags;
	private ByteBlock uid;
	private TimeRange range;

	/**
	 * constructor
	 * 
	 * @param record
	 *            the byte array with record to parse
	 * @param offset
	 * @param length
	 */
	public AnimationAtom(byte[] record, int offset, int length) {
		this.parseRecord(record, offset);
		// Body fields are little-endian. Flags sit right after the header, so the identifier
		// starts at offset + 12, begin at offset + 28 and end at offset + 32, for 36 bytes in all.
		this.flags = LittleEndianUtil.getInt(record, offset + 8);
		int start = offset + 8 + 4;
		byte[] bytes = new byte[16];
		System.arraycopy(record, start, bytes, 0, bytes.length);
		start += bytes.length;
		this.uid = new ByteBlock(bytes);
		int begin = LittleEndianUtil.getInt(record, start);
		start += 4;
		int end = LittleEndianUtil.getInt(record, start);
		start += 4;
		this.range = new TimeRange(begin, end);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setUid(ByteBlock uid) {
		this.uid = uid;
	}

	public void setRange(TimeRange range) {
		this.range = range;
	}

	public int getFlags() {
		return this.flags;
	}

	public ByteBlock getUid() {
		return this.uid;
	}

	public TimeRange getRange() {
		return this.range;
	}
}

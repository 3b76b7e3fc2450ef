package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The media atom (0x1004) of a media or video container: the id of the external object, then
 * its play flags.
 */
public class MediaAtom extends PptRecord {
	public static final int TYPE = 0x1004;

	private int objectId;
	private short flags;

	public MediaAtom(byte[] b, int start, int len) {
		// The 8-byte record header comes first. The object id is the next 4 bytes and the flags
		// are the 2 bytes after it.
		readHeader(b, start);
		objectId = LittleEndianUtil.getInt(b, start + 8);
		flags = LittleEndianUtil.getShort(b, start + 12);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public int getObjectId() {
		return objectId;
	}

	public short getFlags() {
		return flags;
	}
}

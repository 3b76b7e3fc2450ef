package com.lanrobex.office.powerpoint.format.records.document.list;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;

/**
 * Opens the entry of one slide in a SlideList (0x03F3): the persist id its container is stored
 * under, flags, the number of texts that follow and the slide id.
 */
public class SlidePersistAtom extends AtomRecord {
	public static final int TYPE = 1011;

	private int persistId;
	private int flags;
	private int textCount;
	private int slideId;

	public SlidePersistAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// Four ints at body offsets 0, 4, 8 and 12, so the body must hold 16 bytes; with start 0,
		// slideId is read at 20.
		persistId = LittleEndianUtil.getInt(source, start + 8);
		flags = LittleEndianUtil.getInt(source, start + 12);
		textCount = LittleEndianUtil.getInt(source, start + 16);
		slideId = LittleEndianUtil.getInt(source, start + 20);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public int getPersistId() {
		return persistId;
	}

	public int getSlideId() {
		return slideId;
	}
}

package com.lanrobex.office.powerpoint.format.records.document;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;

/**
 * The document atom (0x03E9): slide and notes sizes, then the persist ids of the notes master and
 * the handout master. Sizes are in master units (576 per inch).
 */
public class DocumentRecord extends AtomRecord {
	public static final int TYPE = 1001;

	private int notesMasterId;

	private int slideWidth;

	private int slideHeight;

	public DocumentRecord(byte[] source, int start, int len) {
		readHeader(source, start);
		// Body offsets: width 0, height 4, notes master id 24; the bytes between are not read.
		notesMasterId = LittleEndianUtil.getInt(source, start + 8 + 24);
		slideWidth = LittleEndianUtil.getInt(source, start + 8);
		slideHeight = LittleEndianUtil.getInt(source, start + 8 + 4);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public int getNotesMasterId() {
		return notesMasterId;
	}

	/**
	 * A width of 5760 is 10 inches.
	 */
	public int getSlideWidth() {
		return slideWidth;
	}

	public int getSlideHeight() {
		return slideHeight;
	}
}

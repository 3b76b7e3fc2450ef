package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * The container (0x0FAE) of the extra text properties of every text: each header atom names a
 * text (its instance) and a slide (its first value); the list of properties follows it.
 */
public class ShapeRecord extends ContainerRecord {
	/**
	 * 4014 is 0x0FAE.
	 */
	public static final int TYPE = 4014;

	public ShapeRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// len counts the 8-byte header, so the children span len - 8 bytes from off + 8.
		childRecords = RecordParser.parseRecords(data, off + 8, len - 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * The properties of the text with that index on that slide, or null.
	 */
	public ColorStopList find(int index, int slideId) {
		// Stops one short of the end because each header needs its list right after it; the first
		// matching pair wins.
		for (int i = 0; i + 1 < childRecords.length; i++) {
			if (childRecords[i] instanceof IntPairAtom && childRecords[i + 1] instanceof ColorStopList) {
				IntPairAtom header = (IntPairAtom) childRecords[i];
				if (header.getInstance() == index && header.getFirst() == slideId) {
					return (ColorStopList) childRecords[i + 1];
				}
			}
		}
		return null;
	}
}

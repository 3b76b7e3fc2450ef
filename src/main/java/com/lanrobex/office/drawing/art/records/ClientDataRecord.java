package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.powerpoint.format.binary.record.info.SlideInfoAtom;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * Record 0xF011; its body is kept as raw data. In a .ppt its body holds the shape's client
 * records, among them the placeholder atom (0x0BC3).
 */
public class ClientDataRecord extends Record {

	public SlideInfoAtom getPlaceholder() {
		byte[] data = getData();
		RecordParser[] records = RecordParser.parse(data, 0, data.length);
		for (int i = 0; i < records.length; i++) {
			if (records[i] instanceof SlideInfoAtom) {
				return (SlideInfoAtom) records[i];
			}
		}
		return null;
	}
}

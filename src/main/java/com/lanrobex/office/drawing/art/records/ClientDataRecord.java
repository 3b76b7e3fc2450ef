package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.powerpoint.format.binary.record.info.SlideInfoAtom;
import com.lanrobex.office.powerpoint.format.binary.records.misc.ExObjList;
import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.records2.ColorStopList;

/**
 * Record 0xF011; its body is kept as raw data. In a .ppt its body holds the shape's client
 * records, among them the placeholder atom (0x0BC3).
 */
public class ClientDataRecord extends Record {

	public SlideInfoAtom getPlaceholder() {
		byte[] data = getData();
		// The body is parsed again on every call, and nothing is cached.
		RecordParser[] records = RecordParser.parse(data, 0, data.length);
		for (int i = 0; i < records.length; i++) {
			// Only the top level is searched, and the first SlideInfoAtom found is returned.
			if (records[i] instanceof SlideInfoAtom) {
				return (SlideInfoAtom) records[i];
			}
		}
		return null;
	}

	/**
	 * The shape's extra text properties (0x0FAC), found in the binary tag data of its
	 * programmable tags; null when it has none.
	 */
	public ColorStopList getTextProperties() {
		byte[] data = getData();
		return findTextProperties(RecordParser.parse(data, 0, data.length));
	}

	private static ColorStopList findTextProperties(RecordParser[] records) {
		// The search is depth-first and descends into containers. The first ExObjList that yields
		// a non-null list wins. A null array counts as having no records.
		for (int i = 0; records != null && i < records.length; i++) {
			ColorStopList found = null;
			if (records[i] instanceof ExObjList) {
				found = ((ExObjList) records[i]).getColorStopList();
			} else if (records[i] instanceof ContainerRecord) {
				found = findTextProperties(((ContainerRecord) records[i]).getChildRecords());
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

/*
 * Wraps a record whose payload is itself a run of records. The payload is copied out and handed to
 * RecordParser.parseRecords, and the lookup getters then search the parsed children by type. The
 * record can be built from a buffer in one step, or created empty and filled with readRecord.
 * readRecord also reports how many bytes it consumed, so a caller can step to the next record.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.records2.ColorStopList;
import com.lanrobex.office.powerpoint.records2.ShapeRecord;

public class ExObjList extends PptRecord{
	public static final int VERSION   = 0;
	public static final int TYPE      = 5003;

	private byte[] data;
	private RecordParser[] children;

	public ExObjList(byte[] source, int start, int len) {
		readHeader(source, start);
		data = new byte[this.getRecordLength()];
		System.arraycopy(source, start + 8, data, 0, data.length);
		children = RecordParser.parseRecords(data, 0, data.length);
	}

	public ExObjList() {
	}

	public int readRecord(byte[] source, int start) {
		int pointer = start;
		readHeader(source, pointer);
		pointer += 8;

		data = new byte[this.getRecordLength()];
		System.arraycopy(source, pointer, data, 0, data.length);
		pointer += data.length;
		// payload plus the 8-byte record header
		int len = data.length + 8;
		children = RecordParser.parseRecords(data, 0, data.length);
		return len;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setChildren(RecordParser[] children) {
		this.children = children;
	}

	/**
	 * Returns the first child that is a ColorStopList, or null when there are no children or none
	 * match; getShapeRecord does the same for ShapeRecord.
	 */
	public ColorStopList getColorStopList() {
		if (children != null && children.length > 0) {
			for (int i = 0; i != children.length; i++) {
				if (children[i] instanceof ColorStopList) {
					return (ColorStopList) children[i];
				}
			}
		}
		return null;
	}

	public ShapeRecord getShapeRecord() {
		if (children != null && children.length > 0) {
			for (int i = 0; i != children.length; i++) {
				if (children[i] instanceof ShapeRecord) {
					return (ShapeRecord) children[i];
				}
			}
		}
		return null;
	}

	public byte[] getData() {
		return data;
	}

	public RecordParser[] getChildren() {
		return children;
	}
}

package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * A group header record with the records that follow it up to the next header.
 */
public class RecordGroup {
	private GroupHeaderRecord header;
	/**
	 * Only the records after the header; the header is not repeated in this array.
	 */
	private RecordParser[] records;

	public RecordGroup(GroupHeaderRecord header, RecordParser[] records) {
		this.header = header;
		this.records = records;
	}

	public GroupHeaderRecord getHeader() {
		return header;
	}

	public RecordParser[] getRecords() {
		return records;
	}
}

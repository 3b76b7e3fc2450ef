/*
 * Parses a container record's child records and gathers every HyperlinkContainer among them, in
 * their order, into an array; other child types stay only in children.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

import java.util.Vector;

/**
 * hyperlink 結構陣列
 */
public class HyperlinkContainerList extends ContainerRecord {
	public static final int RECORD_TYPE = 1040;
	public static final int RECORD_TYPE_NONE = 0;
	private HyperlinkContainer[] containers;

	/**
	 * 資料解析
	 * 
	 * @param source
	 *            來源資料
	 * @param recordOffset
	 *            資料在 source 的偏移
	 * @param recordLength
	 *            資料長度
	 */
	public HyperlinkContainerList(byte[] source, int recordOffset, int recordLength) {
		parseRecord(source, recordOffset);
		this.children = RecordParser.parseRecords(source, recordOffset + 8, recordLength - 8);
		Vector<HyperlinkContainer> list = new Vector<HyperlinkContainer>();
		for (int i = 0; i != this.children.length; i++) {
			if (this.children[i] instanceof HyperlinkContainer) {
				list.add((HyperlinkContainer) this.children[i]);
			}
		}
		// With no matching children this yields an empty array, not null.
		this.containers = list.toArray(new HyperlinkContainer[list.size()]);
	}

	@Override
	public long getRecordType() {
		// Returns RECORD_TYPE, 1040, where the other classes here return their RECORD_TYPE_ID
		// constant.
		return RECORD_TYPE;
	}

	public void setContainers(HyperlinkContainer[] containers) {
		this.containers = containers;
	}

	public HyperlinkContainer[] getContainers() {
		return containers;
	}

}

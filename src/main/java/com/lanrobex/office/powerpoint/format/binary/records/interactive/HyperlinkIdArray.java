/*
 * Reads the record body after the 8-byte header as a run of little-endian 32-bit IDs.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * hyperlink ID 註冊表
 * <p>
 * 記錄該物件內連結的物件 ID
 * </p>
 */
public class HyperlinkIdArray extends PptRecord {
	public static final int RECORD_TYPE = 0;
	public static final int RECORD_TYPE_ID = 1042;
	private int[] ids;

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
	public HyperlinkIdArray(byte[] source, int recordOffset, int recordLength) {
		parseRecord(source, recordOffset);
		int offset = recordOffset + 8;
		// The count is getSize() / 4, capped by the whole 4-byte words left in source and floored
		// at 0. Example: getSize() 12 with only 8 bytes left yields 2 IDs; an offset past the end
		// of source makes available negative, and the floor turns count into 0.
		int count = getSize() / 4;
		int available = (source.length - offset) / 4;
		if (count > available) {
			count = available;
		}
		if (count < 0) {
			count = 0;
		}
		this.ids = new int[count];
		for (int i = 0; i != this.ids.length; i++) {
			this.ids[i] = LittleEndianUtil.getInt(source, offset);
			offset += 4;
		}
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE_ID;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public int[] getIds() {
		return ids;
	}
}

/*
 * Parses a container record whose body is a sequence of child records, then picks its text atom
 * and its ID-array child into typed fields that the getters and setters expose.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

/**
 * hyperlink 結構
 * <p>
 * 該文檔中各物件指定的超連結資料
 * </p>
 */
public class HyperlinkContainer extends ContainerRecord {
	public static final int RECORD_TYPE = 0;
	public static final int RECORD_TYPE_ID = 1041;
	private HyperlinkIdArray linkIds;
	private TextBytesAtom hyperlink;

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
	public HyperlinkContainer(byte[] source, int recordOffset, int recordLength) {
		parseRecord(source, recordOffset);
		// Children are parsed from the body after the 8-byte header, recordLength - 8 bytes long.
		// If several children share a type the last one wins, and a type that never appears leaves
		// its field null.
		this.children = RecordParser.parseRecords(source, recordOffset + 8, recordLength - 8);
		for (int i = 0; i != this.children.length; i++) {
			if (this.children[i] instanceof TextBytesAtom) {
				this.hyperlink = (TextBytesAtom) this.children[i];
			} else if (this.children[i] instanceof HyperlinkIdArray) {
				this.linkIds = (HyperlinkIdArray) this.children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE_ID;
	}

	public void setHyperlink(TextBytesAtom hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setLinkIds(HyperlinkIdArray linkIds) {
		this.linkIds = linkIds;
	}

	public TextBytesAtom getHyperlink() {
		return hyperlink;
	}

	public HyperlinkIdArray getLinkIds() {
		return linkIds;
	}

}

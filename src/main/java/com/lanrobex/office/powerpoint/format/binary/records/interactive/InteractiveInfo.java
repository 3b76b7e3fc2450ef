/*
 * Parses an interactive-action container: the instance value selects a text label for the trigger,
 * and the child records are scanned for the info atom and a text atom, which the getters and
 * setters expose.
 */
package com.lanrobex.office.powerpoint.format.binary.records.interactive;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

/**
 * 動作設定
 */
public class InteractiveInfo extends ContainerRecord {
	public static final int MOUSE_CLICK = 0;
	public static final int MOUSE_OVER = 1;
	public static final int RECORD_TYPE = 4082;
	private InteractiveInfoAtom atom;
	private String action;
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
	public InteractiveInfo(byte[] source, int recordOffset, int recordLength) {
		parseRecord(source, recordOffset);
		// 0:OnMouseClick
		// 1:onMouseOver
		if (MOUSE_CLICK == getInstance()) {
			this.action = "MouseClick";
		} else if (MOUSE_OVER == getInstance()) {
			this.action = "MouseOver";
		}
		// The body after the 8-byte header, recordLength - 8 bytes long, is split into child
		// records before resolveChildren reads them.
		this.children = RecordParser.parseRecords(source, recordOffset + 8, recordLength - 8);
		resolveChildren();
	}

	/**
	 * Keeps the last InteractiveInfoAtom and the last TextBytesAtom found; a type that is absent
	 * leaves its field null.
	 */
	private void resolveChildren() {
		for (int i = 0; i != this.children.length; i++) {
			if (this.children[i] instanceof InteractiveInfoAtom) {
				this.atom = (InteractiveInfoAtom) this.children[i];
			} else if (this.children[i] instanceof TextBytesAtom) {
				this.hyperlink = (TextBytesAtom) this.children[i];
			}
		}
	}

	/**
	 * RECORD_TYPE = 4082
	 */
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setHyperlink(TextBytesAtom hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setAtom(InteractiveInfoAtom atom) {
		this.atom = atom;
	}

	/**
	 * 動作行為
	 * 
	 * @param action
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public InteractiveInfoAtom getAtom() {
		return atom;
	}

	public TextBytesAtom getHyperlink() {
		return hyperlink;
	}

	/**
	 * 動作行為
	 */
	public String getAction() {
		return action;
	}
}

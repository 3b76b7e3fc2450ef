/*
 * Reads two records that sit back to back, a TextBytesAtom followed directly by an ExObjList, and
 * advances the offset by the length each one reports.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class RecordPair {
	private TextBytesAtom header;
	private ExObjList body;

	public RecordPair(byte[] source, int start, int len) {
		header = new TextBytesAtom();
		start += header.parseRecord(source, start);

		body = new ExObjList();
		start += body.readRecord(source, start);
	}

	public RecordPair() {
	}

	public int readPair(byte[] source, int start) {
		int len = 0;

		header = new TextBytesAtom();
		int size = header.parseRecord(source, start);
		len += size;
		start += size;

		body = new ExObjList();
		size = body.readRecord(source, start);
		len += size;
		start += size;
		// Returns the bytes consumed by both records together, so a caller can add it to start to
		// reach what follows the pair.
		return len;
	}

	public TextBytesAtom getHeader() {
		return header;
	}

	public void setHeader(TextBytesAtom header) {
		this.header = header;
	}

	public void setBody(ExObjList body) {
		this.body = body;
	}

	public ExObjList getBody() {
		return body;
	}
}

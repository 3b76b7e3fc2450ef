/*
 * Reads an embedded AnchorAtom from the start of its body and, depending on that record's left
 * value, a ClientDataContainer after it.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;

public class OptionsContainer extends ContainerRecord {

	public static final int RECORD_TYPE = 0xf125;

	private AnchorAtom header;

	private ClientDataContainer extra;

	public OptionsContainer(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		// The embedded record begins right after this record's 8-byte header and spans 24 bytes:
		// its own 8-byte header plus four ints. That is why the trailing container starts at body
		// offset 24 and gets the record length minus 24.
		header = new AnchorAtom(source, startIndex + 0 + 8, 0x18);
		// The trailing container is only present when the header's first value is 1
		if (1 == header.getLeft()) {
			extra = new ClientDataContainer(source, startIndex + 24 + 8, getRecordLength() - 24);
		} else {
			extra = null;
		}
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setHeader(AnchorAtom value) {
		header = value;
	}

	public void setExtra(ClientDataContainer value) {
		extra = value;
	}

	public AnchorAtom getHeader() {
		return header;
	}

	public ClientDataContainer getExtra() {
		return extra;
	}
}

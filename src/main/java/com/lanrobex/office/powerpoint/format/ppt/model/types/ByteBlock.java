package com.lanrobex.office.powerpoint.format.ppt.model.types;

/**
 * A fixed-size block of bytes a record keeps as read (an id or two colours, 16 bytes each).
 */
public class ByteBlock {
	private byte[] data;

	public ByteBlock(byte[] data) {
		// The array is kept as given, not copied, so changes to it show through getData.
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}

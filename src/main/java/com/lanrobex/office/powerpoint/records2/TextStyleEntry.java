/*
 * Reads an entry made of a 4-byte little-endian length value followed by a TextStyleProperties
 * block.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class TextStyleEntry {
	private int length;
	private TextStyleProperties properties;
	
	public TextStyleEntry(byte[] data, int off, int len) {
		this.length = LittleEndianUtil.getInt(data, off);
		off += 4;
		properties = new TextStyleProperties();
		// The block's byte count is discarded here; only readFrom reports it.
		properties.readFrom(data, off);
	}
	
	public TextStyleEntry() { }

	
	public int getLength() {
		return length;
	}

	/**
	 * Returns 4 plus the property block's own size, which is measured from its flags. The stored
	 * length value does not decide how far reading goes.
	 */
	public int readFrom( byte[] data, int off ) {
		int size = 0;
		
		this.length = LittleEndianUtil.getInt(data, off);
		off += 4;
		size += 4;
		
		properties = new TextStyleProperties();
		size += properties.readFrom(data, off);
		
		return size;
	}
	
	public void setLength(int length) {
		this.length = length;
	}

	
	public void setProperties(TextStyleProperties properties) {
		this.properties = properties;
	}

	
	public TextStyleProperties getProperties() {
		return properties;
	}
}

/*
 * Reads a single 32-bit little-endian value from the first four body bytes, just past the 8-byte
 * header, and exposes it through a getter and setter.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ExMediaIdAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int INSTANCE = 0;
	public static final int TYPE = 4051;
	
	private int mediaIdValue;
	
	public ExMediaIdAtom(byte[] b, int start, int len) {
		// Set our header
		readHeader(b,start);
		
		// start + 8 skips the header; len is not used.
		mediaIdValue = LittleEndianUtil.getInt(b, start + 8);
	}
	
	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	public void setMediaIdValue(int mediaIdValue) {
		this.mediaIdValue = mediaIdValue;
	}
	
	public int getMediaIdValue() {
		return mediaIdValue;
	}
}

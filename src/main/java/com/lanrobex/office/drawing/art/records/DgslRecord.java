/*
 * Reads a record body of three little-endian integers (version, type and last segment) followed by
 * 4-byte segment values that fill the rest. The type must be 0, 1, 2 or 7. The body must be at
 * least 12 bytes, fit in the buffer, and leave no partial segment.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.exceptions.InvalidDataException;
import com.lanrobex.office.codec.LittleEndianUtil;

public class DgslRecord extends Record {
	public static final short TYPE = (short) -3815;//(short)0xF119	
	public static final String NAME = "OliveArtDGSL";
	
	private int version;
	private int type;
	private int lastSegment;
	private int[] segments;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public short getType() {
		return TYPE;
	}

	@Override
	public int getDataSize() {
		return segments.length * 4 + 12;
	}
	
	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		final int reclen = readHeader(raw, off);
		final int ptr = off + 8;
		// A body shorter than the three fixed integers, or one that runs past the end of the
		// buffer, is rejected before any field is read.
		if (reclen < 12 || reclen > raw.length - ptr) {
			throw new InvalidDataException("Record length " + reclen + " exceeds available data.");
		}
		
		version = LittleEndianUtil.readInt(raw, 0 + ptr);
		this.type = LittleEndianUtil.readInt(raw, 4 + ptr);
		if ((this.type != 0) && (this.type != 1) &&
			(this.type != 2) && (this.type != 7))
			throw new InvalidDataException("OliveArtDGSL: data error!");
			
		this.lastSegment = LittleEndianUtil.readInt(raw, 8 + ptr);
		int offset = 12;
		// The segment count is the body beyond 12 bytes in whole 4-byte units. A 22-byte body
		// gives 2 segments and leaves 2 bytes over, which then throws.
		this.segments = new int[(reclen - offset)/4];
		
		for (int i = 0; i != this.segments.length; i++) {
			this.segments[i] = LittleEndianUtil.readInt(raw, offset + ptr);
			offset+=4;
		}
		
		int remaining = reclen - offset;
		if (remaining != 0) {
			throw new InvalidDataException("Expecting no remaining data but got " + remaining + " byte(s).");
		}
		// On success this is 8 plus the body length.
		offset = 8 + offset;
        return offset + remaining;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	public int getTypeValue() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	public int getLastSegment() {
		return this.lastSegment;
	}

	public void setLastSegment(int value) {
		this.lastSegment = value;
	}
	
	public int[] getSegments() {
		return segments;
	}

	public void setSegments(int[] segments) {
		this.segments = segments;
	}

	@Override
	public int getSize() {
		// 8 header bytes, 12 fixed bytes and 4 bytes per segment, which is getDataSize plus the
		// header.
		return 20 + segments.length * 4;
	}

}

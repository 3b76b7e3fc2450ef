/*
 * Reads one entry made of a 4-byte little-endian id, a 2-byte count and a ShapePropertySet that
 * follows it directly. The entry can be read either by the constructor or by readFrom, and
 * readFrom also reports how many bytes it consumed.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class IndexedBodyEntry {
	private int id;
	private short count;
	private ShapePropertySet body;
	
	public IndexedBodyEntry(byte[] data, int off, int len) {
		this.id = LittleEndianUtil.getInt(data, off);
		off += 4;
		
		count = LittleEndianUtil.getShort(data, off);
		off += 2;
		
		body = new ShapePropertySet();
		body.read(data, off);
	}
	
	public IndexedBodyEntry() { }

	public int getId() {
		return id;
	}
	
	/**
	 * Returns 6 plus whatever ShapePropertySet.read reports, so a caller can step straight to the
	 * next entry. The constructor reads the same layout but discards that size.
	 */
	public int readFrom( byte[] data, int off ) {
		int size = 0;
		
		this.id = LittleEndianUtil.getInt(data, off);
		off += 4;
		size += 4;
		
		count = LittleEndianUtil.getShort(data, off);
		off += 2;
		size += 2;
		
		body = new ShapePropertySet();
		size += body.read(data, off);
		
		return size;
	}

	
	public void setId(int id) {
		this.id = id;
	}

	
	public void setBody(ShapePropertySet body) {
		this.body = body;
	}

	
	public void setCount(short count) {
		this.count = count;
	}

	
	public short getCount() {
		return count;
	}

	
	public ShapePropertySet getBody() {
		return body;
	}
}

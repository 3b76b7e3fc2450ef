/*
 * Copies the record body out of the source array and splits it into TextStyleEntry objects laid
 * end to end, each one read from where the previous one ended.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import java.util.ArrayList;

public class TextStyleListRecord extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4010;
	// raw record data, parsed into consecutive style entries
	private byte[] data;
	private TextStyleEntry[] entries;
	
	public TextStyleListRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// record data starts after the 8 byte header
		int dataOffset = off + 8;
		// Entries are parsed from this private copy starting at index 0, so the offsets in the
		// loop are relative to the body, not to the source array.
		this.data = new byte[getDataLength()];
		System.arraycopy(data, dataOffset, this.data, 0, this.data.length);
		ArrayList<TextStyleEntry> entries = new ArrayList<TextStyleEntry>();
		// p and size advance together by each entry's reported size, and the loop ends once size
		// reaches the body length. An empty body gives zero entries.
		for ( int p = 0, size = 0; size < this.data.length; ) {
			TextStyleEntry e = new TextStyleEntry();
			int esize = e.readFrom(this.data, p);
			p += esize; size += esize;
			
			entries.add(e);
		}
		
		this.entries = entries.toArray(new TextStyleEntry[entries.size()]);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	/**
	 * Replacing data does not re-parse entries; the two fields are set independently.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	
	public void setEntries(TextStyleEntry[] entries) {
		this.entries = entries;
	}

	
	public byte[] getData() {
		return data;
	}

	
	public TextStyleEntry[] getEntries() {
		return entries;
	}
}

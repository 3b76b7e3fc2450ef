package com.lanrobex.office.powerpoint.format.ppt.model.core;

/**
 * Simple record for working with any raw records we can't parse / process.
 */
public class RawRecord extends RecordParser
{
    private byte[] data;
    private RecordParser[] children;

    /** Set up this raw record. 
     * @param source the source byte array
     * @param start start offset in the byte array
     * @param len the length of the record
     */
    public RawRecord(byte[] source, int start, int len){
	/* Read the record header */
	readHeader(source, start);
	
	/* Grab the data */
	int available = Math.max(0, source.length - start - 8);
	// len here counts the 8 header bytes: len 30 keeps at most 22 content bytes, and len below 8
	// gives an empty array.
	data = new byte[Math.max(0, Math.min(len - 8, available))];
	System.arraycopy(source, start+8, data, 0, data.length);
    }

    @Override
    public boolean isLeaf()
    {
        return !isContainer();
    }
    
    /** 
     * @return children records, or null if there are none
     */ 
    @Override
    public RecordParser[] getSubRecords() 
    {
        // Always null, even after setChildren, so a tree walk never goes into a raw record.
        return null;
    }

    /** Get the record type. 
     * @return the record's type
     */
    @Override
    public long getRecordType() {
	// Always 0, whatever type the header held.
	return 0;
    }

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setChildren(RecordParser[] children) {
		this.children = children;
	}

	public byte[] getData() {
		return data;
	}

	public RecordParser[] getChildren() {
		return children;
	}
	
}

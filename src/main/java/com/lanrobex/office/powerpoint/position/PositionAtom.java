/*
 * Decodes a record body that begins with two int fields, kept as left and top, and reports the
 * fixed type code 12005; after construction either value can be replaced through its setter.
 */
package com.lanrobex.office.powerpoint.position;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class PositionAtom extends PptRecord {

	 public static final int LEFT_OFFSET = 0;

	    public static final int TYPE_CODE = 12005;

	    private int left;

	    private int top;

	    public PositionAtom(byte[] data, int offset, int length) {
	        readHeader(data, offset);

	        // skip the 8-byte record header
	        offset += 8;

	        // With the record at offset 100, left is read at offset 108 and top at 112, since
	        // reads start past the 8-byte header.
	        left = LittleEndianUtil.getInt(data, offset + LEFT_OFFSET);
	        top = LittleEndianUtil.getInt(data, offset + LEFT_OFFSET + 4);
	    }

	    @Override
	    public long getRecordType() {
	        return TYPE_CODE;
	    }

	    public void setLeft(int left) {
	        this.left = left;
	    }

	    public int getLeft() {
	        return left;
	    }

	    public void setTop(int top) {
	        this.top = top;
	    }

	    public int getTop() {
	        return top;
	    }

}

/*
 * Record holding a single 32-bit value read right after the standard 8-byte header, reported under
 * TYPE_CODE.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapeAtom2 extends PptRecord
{
    public static final int TYPE_CODE = 61763;
    public static final int KIND_NONE = 0;
    private int value;


    public ShapeAtom2(byte[] arr, int start, int length)
    {
        readHeader(arr, start);

        // Grab the value
        int offset = start + 8;
        // With start 100 the value comes from bytes 108 to 111, least significant byte first.
        value = LittleEndianUtil.getInt(arr, offset + 0);
    }

    @Override
    public long getRecordType()
    {
        return TYPE_CODE;
    }


	public void setValue(int value) {
		this.value = value;
	}


	public int getValue() {
		return value;
	}
}

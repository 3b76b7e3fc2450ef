/*
 * Decodes a fixed 20-byte record body of five little-endian ints: four plain values followed by a
 * flag word whose low three bits are exposed as isFlag1 to isFlag3. setFlag edits bits of that
 * word through getFlags and setFlags and leaves unrelated bits alone.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class TextRecord extends PptRecord {
    public static final int TYPE_ID_VALUE = 0xf141;
    public static final int FLAG1 = 0x01;
    public static final int FLAG2 = 0x02;
    public static final int FLAG3 = 0x04;

    private int field1;
    private int field2;
    private int field3;
    private int field4;
    private int flags;

    public TextRecord(byte[] src, int pos, int left) {
        super();
        this.parseHeader(src, pos);
        parse(src, pos + 8);
    }

    @Override
    public long getRecordType() {
        return TYPE_ID_VALUE;
    }

    /**
     * Unlike the other flag records here, the flag word comes last: bytes 0 to 15 hold field1 to
     * field4 and bytes 16 to 19 hold flags; returns pos + 20.
     */
    private int parse(byte[] inbuffer, int pos) {
		field1 = LittleEndianUtil.readInt(inbuffer, pos + 0);
		pos += 0;
		pos += 4;
		{
			field2 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field3 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field4 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			flags = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		return pos;
}

    /**
     * E.g. flags 0x01 with setFlag(FLAG3, true) becomes 0x05, and flags 0x01 with setFlag(FLAG1,
     * false) becomes 0x00.
     */
    public void setFlag(int options, boolean isOn) {
		int modifiedOptions = getFlags();
		setFlags(isOn ? (modifiedOptions | options) : (modifiedOptions & (~options)));
}

    public void setField1(int field1) {
		this.field1 = field1;
	}

    public int getField1() {
		return this.field1;
	}

    public void setField2(int field2) {
		this.field2 = field2;
	}

    public int getField2() {
		return this.field2;
	}

    public void setField3(int field3) {
		this.field3 = field3;
	}

    public int getField3() {
		return this.field3;
	}

    public void setField4(int field4) {
		this.field4 = field4;
	}

    public int getField4() {
		return this.field4;
	}

    public void setFlags(int flags) {
		this.flags = flags;
	}

    public int getFlags() {
		return this.flags;
	}

    /**
     * Any set bit of the mask makes this true, so a combined mask acts as an OR test.
     */
    public boolean hasFlag(int flag) {
		return (this.getFlags() & flag) != 0;
}

    public boolean isFlag1() {
		return hasFlag(FLAG1);
	}

    public boolean isFlag2() {
		return hasFlag(FLAG2);

	}

    public boolean isFlag3() {
		return hasFlag(FLAG3);
	}

}

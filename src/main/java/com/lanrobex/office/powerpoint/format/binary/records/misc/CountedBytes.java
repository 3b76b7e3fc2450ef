/*
 * Models a length-prefixed byte run: a 2-byte header whose low 15 bits give a count and whose top
 * bit picks the unit, followed by the data. parseFrom fills both from a buffer and returns how
 * many bytes it used, which callers add to their running offset. getLength and isLongForm work the
 * parts out again from the stored header.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.codec.LittleEndianUtil;

public class CountedBytes {

    /**
     * Low 15 bits of the header, 0x7FFF, the largest count the header can hold.
     */
    public static final int LENGTH_MASK = (1 << 15) - 1;
    /**
     * Top bit of the 16-bit header; passing it to setFlag switches the stored header between the
     * two forms.
     */
    public static final int LONG_FORM_FLAG = 1 << 15;
    private short header;
    private byte[] data;

    public CountedBytes() {

    }

    public CountedBytes(short header, byte[] data) {
        this.header = header;
        this.data = data;
    }

    public int parseFrom(byte[] source, int offset) {
        this.header = LittleEndianUtil.getShort(source,offset);
        offset += 2;

        // the top bit of the header tells whether the length counts bytes or two-byte units
        int len;
        int isLong = header >> 15;
        // Because header is a short, a set top bit makes header >> 15 equal -1, and subtracting -1
        // << 15 adds 32768 back. E.g. 0x8005 gives isLong -1 and len 5, while 0x0005 gives isLong
        // 0 and len 5.
        len = header - (isLong << 15);

        if(isLong != 0) {
            this.data = new byte[len];
        } else {
            // Short form counts two-byte units, so len 5 allocates 10 bytes.
            this.data = new byte[len*2];
        }

        System.arraycopy(source,offset,this.data,0,this.data.length);
        // Bytes consumed including the 2-byte header: 7 for header 0x8005, 12 for header 0x0005.
        return this.data.length + 2;
    }

    public short getHeader() {
        return header;
    }


    public void setHeader(short v) {
        this.header = v;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFlag(int flag, boolean value) {
        short flags = getHeader();
        short ns = (short) (flags | flag);
        setHeader(value ?  ns : (short) (flags & ~flag));
    }

    public boolean hasFlag(int flag) {
        return (getHeader() & flag) != 0;
    }

    public short getLength() {
        int isLong = this.header >> 15;
        // Same derivation as parseFrom, so it returns the count field, not the size of the data
        // array.
        return (short) (this.header - (isLong << 15));
    }

    public boolean isLongForm() {
        return (this.header >> 15 == 0 ? false : true);
    }

    public boolean isShortForm() {
        return !isLongForm();
    }

    public byte[] getData() {
        return data;
    }
}

/*
 * Holds a fixed-size structure of three shorts followed by a pair of shorts, filled either by the
 * four-argument constructor or by parseFrom. parseFrom reads the five shorts in order from a
 * buffer and returns the fixed size, so callers can step past it.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

// 10 bytes in size when written to disk.
public class RoutingRecord {

    private short shortA; // 2
    private short shortB; // 2
    private short shortC; // 2
    private ShortPair nested; // 4

    public RoutingRecord() {

    }

    public RoutingRecord(short a, short b, short c, ShortPair nested) {
        this.shortA = a;
        this.shortB = b;
        this.shortC = c;
        this.nested = nested;
    }


    public int parseFrom(byte[] source, int offset) {
        this.shortA = com.lanrobex.office.codec.LittleEndianUtil.getShort(source,offset);
        offset += 2;
        this.shortB = com.lanrobex.office.codec.LittleEndianUtil.getShort(source,offset);
        offset += 2;
        this.shortC = com.lanrobex.office.codec.LittleEndianUtil.getShort(source,offset);
        offset += 2;


        // The fourth and fifth shorts are not kept separately; they become the two parts of a new
        // ShortPair, in read order.
        short ks = com.lanrobex.office.codec.LittleEndianUtil.getShort(source,offset);
        offset += 2;
        short ks2 = com.lanrobex.office.codec.LittleEndianUtil.getShort(source,offset);
        offset += 2;

        this.nested = new ShortPair(ks,ks2);

        // Always 10, the bytes read as five 2-byte values, whatever their content.
        return 10;
    }

    public short getShortA() {
        return this.shortA;
    }

    public void setNested(ShortPair nested) {
        this.nested = nested;
    }

    public void setShortA(short shortA) {
        this.shortA = shortA;
    }

    public short getShortB() {
        return shortB;
    }

    public void setShortB(short shortB) {
        this.shortB = shortB;
    }

    public short getShortC() {
        return shortC;
    }

    public void setShortC(short shortC) {
        this.shortC = shortC;
    }

    public ShortPair getNested() {
        return nested;
    }
}

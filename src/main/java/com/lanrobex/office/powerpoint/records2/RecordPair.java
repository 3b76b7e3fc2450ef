/*
 * Pairs a little-endian int with the CharacterProperties that directly follows it. The constructor
 * parses without reporting a size. read parses the same layout and returns the bytes consumed: 4
 * plus the CharacterProperties size.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class RecordPair {
    private int value;
    private CharacterProperties record;

    public RecordPair() {}

    public RecordPair(byte[] data, int pos, int size) {
        int dpspos = pos;
        this.value = LittleEndianUtil.getInt(data, dpspos);
        dpspos += 4;
        this.record = new CharacterProperties();
        this.record.parse(data, dpspos);
    }

    public int getValue() {
        return this.value;
    }

    public int read(byte[] data, int pos) {
        int dpspos = pos;
        this.value = LittleEndianUtil.getInt(data, dpspos);
        dpspos += 4;
        this.record = new CharacterProperties();
        dpspos += this.record.parse(data, dpspos);
        // With a CharacterProperties that parses to 10 bytes, this returns 14.
        return (dpspos - pos);
    }

    public void setValue(int v) {
        this.value = v;
    }

    public void setRecord(CharacterProperties record) {
        this.record = record;
    }

    public CharacterProperties getRecord() {
        return this.record;
    }
}

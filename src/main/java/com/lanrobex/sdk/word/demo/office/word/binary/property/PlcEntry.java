package com.lanrobex.sdk.word.demo.office.word.binary.property;

/**
 * One entry of a property table: the character range it covers and its fixed-size data.
 */
public class PlcEntry {
    private final int start;
    private final int end;
    private final byte[] data;

    /**
     * data is kept as given, not copied; changes to the array show through getData.
     */
    public PlcEntry(int start, int end, byte[] data) {
        this.start = start;
        this.end = end;
        this.data = data;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public byte[] getData() {
        return data;
    }
}

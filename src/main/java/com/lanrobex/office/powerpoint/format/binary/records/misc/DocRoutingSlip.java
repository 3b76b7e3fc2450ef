/*
 * Parses a record body laid out as six 4-byte integers, a primary string, a counted list of
 * further strings, two more strings and a trailing byte block. Each string is read as a 2-byte
 * type, a 2-byte length n and n + 1 bytes. A single running offset carries the position from one
 * string to the next, so every field depends on the lengths read before it. Every copy is preceded
 * by checkAvailable or a count check, which throws InvalidRecordException when the source is too
 * short.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.error.InvalidRecordException;

public class DocRoutingSlip extends PptRecord {
    @Override
	public long getRecordType() {
        return this.TYPE;
    }

    public static final int VERSION = 0x0000;
    public static final int TYPE = 0x0406;

    /**
     * Single-bit masks for the flags integer, bits 0 to 5; hasFlag and the isFlagBit methods test
     * against them.
     */
    public static final int FLAG_BIT1 = 1 << 0;
    public static final int FLAG_BIT2 = 1 << 1;
    public static final int FLAG_BIT4 = 1 << 2;
    public static final int FLAG_BIT8 = 1 << 3;
    public static final int FLAG_BIT16 = 1 << 4;
    public static final int FLAG_BIT32 = 1 << 5;

    /**
     * The six integers sit at body offsets 0, 4, 8, 12, 16 and 20; valueA also feeds the
     * trailing-data length.
     */
    private int valueA; // 4
    private int valueB; // 4
    /**
     * Number of entries in slips, read from body offset 8.
     */
    private int slipCount; // 4
    private int valueC; // 4
    private int flags; // 4
    private int valueD; // 4
    private RoutingSlipString primarySlip;
    private RoutingSlipString[] slips;
    private RoutingSlipString secondarySlip;
    private RoutingSlipString tertiarySlip;

    private byte[] trailingData;

    /**
     * Constructor for DocRoutingSlip
     */
    public DocRoutingSlip(byte[] source, int start, int len) {
        // Grab the record headers
        readHeader(source, start);

        // Set up the properties
        this.valueA = LittleEndianUtil.getInt(source,start+0+8);
        this.valueB = LittleEndianUtil.getInt(source,start+4+8);
        this.slipCount = LittleEndianUtil.getInt(source,start+8+8);
        this.valueC = LittleEndianUtil.getInt(source,start+12+8);
        this.flags = LittleEndianUtil.getInt(source,start+16+8);
        this.valueD = LittleEndianUtil.getInt(source,start+20+8);

        this.primarySlip = new RoutingSlipString();
        // The primary string starts at body offset 24: type at 24, length at 26, bytes from 28.
        this.primarySlip.setStringType(LittleEndianUtil.getShort(source,start+24+8));
        short p_len = LittleEndianUtil.getShort(source,start+26+8);
        this.primarySlip.setStringLength(p_len);
        // Takes p_len + 1 bytes, so the stored buffer is one byte longer than the length field
        // says.
        checkAvailable(source, start+28+8, p_len+1);
        byte[] p_buf = new byte[p_len+1];
        System.arraycopy(source,start+28+8,p_buf,0,p_len+1);
        this.primarySlip.setBytes(p_buf);

        // Points just past the primary string's bytes; e.g. p_len 4 gives start + 8 + 28 + 5 =
        // start + 41.
        int offset = start + 26 + 2 + p_len + 1 + 8; // offset to the first String.
        // every slip string takes at least 5 bytes (type, length and terminator)
        if (this.slipCount < 0 || this.slipCount > (source.length - offset) / 5) {
            throw new InvalidRecordException("[DocRoutingSlip] slip count exceeds the available record data");
        }
        // Reached only for counts from 0 up to the remaining bytes divided by 5, so the array size
        // is bounded by the source.
        this.slips = new RoutingSlipString[this.slipCount];

        for(int i = 0; i != this.slipCount; i++) {
            this.slips[i] = new RoutingSlipString();
            // Each slip moves offset by 4 + s_len + 1; e.g. s_len 3 moves it 8 bytes.
            this.slips[i].setStringType(LittleEndianUtil.getShort(source,offset));
            offset += 2;
            short s_len = LittleEndianUtil.getShort(source,offset);
            offset += 2;
            this.slips[i].setStringLength(s_len);
            checkAvailable(source, offset, s_len+1);
            byte[] s_buf = new byte[s_len+1];
            System.arraycopy(source,offset,s_buf,0,s_len+1);
            offset += (s_len+1);
            this.slips[i].setBytes(s_buf);
        }

        // The secondary and tertiary strings follow the last slip directly, with the same type,
        // length and bytes layout.
        this.secondarySlip = new RoutingSlipString();
        this.secondarySlip.setStringType(LittleEndianUtil.getShort(source,offset));
        offset += 2;
        short t_len = LittleEndianUtil.getShort(source,offset);
        offset += 2;
        this.secondarySlip.setStringLength(t_len);
        checkAvailable(source, offset, t_len+1);
        byte[] t_buf = new byte[t_len+1];
        System.arraycopy(source, offset, t_buf, 0, t_len + 1);
        offset += (t_len+1);
        this.secondarySlip.setBytes(t_buf);

        this.tertiarySlip = new RoutingSlipString();
        this.tertiarySlip.setStringType(LittleEndianUtil.getShort(source,offset));
        offset += 2;
        short te_len = LittleEndianUtil.getShort(source, offset);
        offset += 2;
        this.tertiarySlip.setStringLength(te_len);
        checkAvailable(source, offset, te_len+1);
        byte[] te_buf = new byte[te_len + 1];
        System.arraycopy(source,offset,te_buf,0,te_len+1);
        this.tertiarySlip.setBytes(te_buf);

        offset += (te_len+1);
        // The trailing block is the whole record size (body length plus the 8-byte header) less
        // valueA; e.g. a 100-byte body and valueA 90 leave 18 bytes. A negative result makes
        // checkAvailable throw.
        int trailingLength = getRecordLength()+8-this.valueA;
        checkAvailable(source, offset, trailingLength);
        this.trailingData = new byte[trailingLength];
        System.arraycopy(source,offset,trailingData,0,trailingData.length);
    }

    private static void checkAvailable(byte[] source, int offset, int needed) {
        // Compares needed with the bytes left after offset instead of adding offset + needed, so
        // large values cannot overflow int and slip through. A negative needed, or an offset
        // outside the array, also throws.
        if (needed < 0 || offset < 0 || offset > source.length || needed > source.length - offset) {
            throw new InvalidRecordException("[DocRoutingSlip] length exceeds the available record data");
        }
    }

    public void setValueA(int pValue) {
        this.valueA = pValue;
    }

    public void setFlag(int pFlag, boolean pValue) {
        int flags = getFlags();
        // Sets with OR and clears with AND-NOT on the full int; e.g. flags 0x05 with
        // setFlag(FLAG_BIT4, false) gives 0x01.
        setFlags(pValue ? (flags | pFlag) : (flags & ~pFlag));
    }

    public void setPrimarySlip(RoutingSlipString slip) {
        this.primarySlip = slip;
    }

    public void setTrailingData(byte[] data) {
        this.trailingData = data;
    }

    public void setSlips(RoutingSlipString[] slips) {
        this.slips = slips;
    }

    public int getValueA() {
        return valueA;
    }

    public void setValueB(int pValue) {
        this.valueB = pValue;
    }

    public void setSecondarySlip(RoutingSlipString slip) {
        this.secondarySlip = slip;
    }

    public int getValueB() {
        return valueB;
    }

    /**
     * Changes only the stored count; the slips array keeps its own length, so the two can differ
     * after separate setter calls.
     */
    public void setSlipCount(int pValue) {
        this.slipCount = pValue;
    }

    public void setTertiarySlip(RoutingSlipString slip) {
        this.tertiarySlip = slip;
    }

    public int getSlipCount() {
        return slipCount;
    }

    public void setValueC(int pValue) {
        this.valueC = pValue;
    }

    public int getValueC() {
        return valueC;
    }

    public void setFlags(int pValue) {
        this.flags = pValue;
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasFlag(int pFlag) {
        return (getFlags() & pFlag) != 0;
    }

    public void setValueD(int pValue) {
        this.valueD = pValue;
    }

    public boolean isFlagBit1() {
        return hasFlag(FLAG_BIT1);
    }

    public boolean isFlagBit2() {
        return hasFlag(FLAG_BIT2);
    }

    public boolean isFlagBit4() {
        return hasFlag(FLAG_BIT4);
    }

    public boolean isFlagBit8() {
        return hasFlag(FLAG_BIT8);
    }

    public boolean isFlagBit16() {
        return hasFlag(FLAG_BIT16);
    }

    public boolean isFlagBit32() {
        return hasFlag(FLAG_BIT32);
    }

    public int getValueD() {
        return valueD;
    }

    public RoutingSlipString getPrimarySlip() {
        return primarySlip;
    }

    public RoutingSlipString[] getSlips() {
        return slips;
    }

    public RoutingSlipString getSecondarySlip() {
        return secondarySlip;
    }

    public RoutingSlipString getTertiarySlip() {
        return tertiarySlip;
    }

    public byte[] getTrailingData() {
        return trailingData;
    }
}

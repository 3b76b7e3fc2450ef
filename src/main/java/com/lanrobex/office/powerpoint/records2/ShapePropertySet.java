/*
 * Decodes a mask-driven property block. A little-endian int mask comes first, and each later value
 * is present only when its mask bits are set, in a fixed order that does not follow bit order. The
 * data constructor and read walk the same sequence; read also returns the bytes consumed, so
 * callers such as PlaceholderAtom can step to the next structure. Value setters never touch the
 * mask, so the has methods report only what the mask says.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.binary.records.values.ColorValue;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapePropertySet {
    /**
     * Each constant is one mask bit whose value matches its name; isMaskSet and the has methods
     * test these bits.
     */
    public static final int MASK_524288       = 524288;
    public static final int MASK_1048576      = 1048576;
    public static final int MASK_2097152      = 2097152;
    public static final int MASK_4194304      = 4194304;
    public static final int MASK_8388608      = 8388608;
    public static final int MASK_16777216     = 16777216;
    public static final int MASK_33554432     = 33554432;
    public static final int MASK_1            = 1;
    public static final int MASK_2            = 2;
    public static final int MASK_4            = 4;
    public static final int MASK_8            = 8;
    public static final int MASK_16           = 16;
    public static final int MASK_32           = 32;
    public static final int MASK_64           = 64;
    public static final int MASK_128          = 128;
    public static final int MASK_256          = 256;
    public static final int MASK_512          = 512;
    public static final int MASK_1024         = 1024;
    public static final int MASK_2048         = 2048;
    public static final int MASK_4096         = 4096;
    public static final int MASK_8192         = 8192;
    public static final int MASK_16384        = 16384;
    public static final int MASK_32768        = 32768;
    public static final int MASK_65536        = 65536;
    public static final int MASK_131072       = 131072;
    public static final int MASK_262144       = 262144;

    /**
     * Decides which values are present; it is read first and every later step tests it.
     */
    private int mask;
    /**
     * One short shared by mask bits 1, 2, 4 and 8: it is read when any of them is set, and isFlag1
     * to isFlag8 test its low bits.
     */
    private short flags;
    private short property128;
    private short property16;
    private short property64;
    /**
     * The only four-byte value, copied as raw bytes into a ColorValue.
     */
    private ColorValue property32;
    private short property2048;
    private short property4096;
    private short property8192;
    private short property16384;
    private short property256;
    private short property1024;
    private short property32768;
    /**
     * Counted list of TabStop entries, read under bit 1048576.
     */
    private CountedRecordArray property1048576;
    private short property65536;
    /**
     * One short shared by bits 131072, 262144 and 524288, wrapped in ShortFlags; it stays null
     * when none of those bits was set.
     */
    private ShortFlags property131072;
    private short property2097152;

    public ShapePropertySet() {}

    // Same layout as read(), without counting the consumed bytes.
    public ShapePropertySet(byte[] data, int pos, int len) {
        // pos serves as the cursor, so this constructor cannot tell the caller where the block
        // ended; callers that step through several structures use read instead.
        this.mask = LittleEndianUtil.getInt(data, pos);
        pos += 4;

        boolean hasFlagA = isMaskSet(1);
        boolean hasFlagB = isMaskSet(2);
        boolean hasFlagC = isMaskSet(4);
        boolean hasFlagD = isMaskSet(8);

        // The four bits share one short, so setting two of them still consumes only two bytes.
        if (hasFlagA || hasFlagB || hasFlagC || hasFlagD) {
            this.flags = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }
        // After the flags short, the order is 128, 16, 64, 32, then 2048, 4096, 8192, 16384, 256,
        // 1024, 32768, 1048576, 65536, the shared 131072 short and 2097152. Changing this order
        // would misread every value that follows.
        if (isMaskSet(128)) {
            this.property128 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }
        if (isMaskSet(16)) {
            this.property16 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }
        if (isMaskSet(64)) {
            this.property64 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }
        if (isMaskSet(32)) {
            byte[] dbytes = new byte[4];
            System.arraycopy(data, pos, dbytes, 0, 4);
            pos += 4;
            this.property32 = new ColorValue(dbytes);
        }
        if (isMaskSet(2048)) {
            this.property2048 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }
        if (isMaskSet(4096)) {
            this.property4096 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        if (isMaskSet(8192)) {
            this.property8192 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        if (isMaskSet(16384)) {
            this.property16384 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        if (isMaskSet(256)) {
            this.property256 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        if (isMaskSet(1024)) {
            this.property1024 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        if (isMaskSet(32768)) {
            this.property32768 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        // A short count, then that many entries of two shorts each, four bytes per entry; a
        // negative count makes the array allocation throw NegativeArraySizeException.
        if (isMaskSet(1048576)) {
            short ac = LittleEndianUtil.getShort(data, pos);
            pos += 2;

            TabStop[] tabstops = new TabStop[ac];
            int i = 0;
            while (i != ac) {
                short v1 = LittleEndianUtil.getShort(data, pos);
                pos += 2;
                short v2 = LittleEndianUtil.getShort(data, pos);
                tabstops[i] = new TabStop(v1, v2);
                i++;
                pos += 2;
            }
            this.property1048576 = new CountedRecordArray(ac, tabstops);
        }

        if (isMaskSet(65536)) {
            this.property65536 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }

        boolean hasProp131072 = isMaskSet(131072);
        boolean hasProp262144 = isMaskSet(262144);
        boolean hasProp524288 = isMaskSet(524288);

        // Read once whichever of the three bits is set, so setting more of them does not add
        // bytes.
        if ((hasProp131072) || (hasProp262144) || (hasProp524288)) {
            this.property131072 = new ShortFlags(LittleEndianUtil.getShort(data, pos));
            pos += 2;
        }

        if (isMaskSet(2097152)) {
            this.property2097152 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
        }
    }
    
    public short getProperty64() {
        return this.property64;
    }

    public ColorValue getProperty32() {
        return this.property32;
    }

    public short getProperty2048() {
        return this.property2048;
    }

    public short getProperty4096() {
        return this.property4096;
    }

    public short getProperty8192() {
        return this.property8192;
    }

    public short getProperty16384() {
        return this.property16384;
    }

    public short getProperty256() {
        return this.property256;
    }

    public short getProperty1024() {
        return this.property1024;
    }

    public short getProperty32768() {
        return this.property32768;
    }

    public CountedRecordArray getProperty1048576() {
        return this.property1048576;
    }

    public short getProperty65536() {
        return this.property65536;
    }

    public ShortFlags getProperty131072() {
        return this.property131072;
    }

    /**
     * Works only when property131072 is non-null, that is after a parse that saw bit 131072,
     * 262144 or 524288, or after setProperty131072. Otherwise this call and the two below throw
     * NullPointerException.
     */
    public boolean hasGroupFlagA() {
        return this.property131072.isFlag1();
    }

    public boolean hasGroupFlagB() {
        return this.property131072.isFlag2();
    }
    public boolean hasGroupFlagC() {
        return this.property131072.isFlag4();
    }
                                   
    public short getProperty2097152() {
        return this.property2097152;
    }

    public int getMask() {
        return mask;
    }
    /**
     * Parses the same sequence as the constructor and returns the bytes consumed, including the
     * mask. For example, mask 1 | 32 | 1048576 with two tab stops reads 4 mask + 2 flags + 4 color
     * + 2 count + 8 tab bytes = 20. Bits 512, 4194304, 8388608, 16777216 and 33554432 add no
     * bytes.
     */
    public int read(byte[] data, int pos) {




        this.mask = LittleEndianUtil.getInt(data, pos);
        pos += 4;
        // rsRead must rise by exactly as much as pos in every branch, because callers add the
        // returned value to their own cursor.
        int rsRead = 4;

        boolean hasFlagA = isMaskSet(1);
        boolean hasFlagB = isMaskSet(2);
        boolean hasFlagC = isMaskSet(4);
        boolean hasFlagD = isMaskSet(8);

        if (hasFlagA || hasFlagB || hasFlagC || hasFlagD) {
            this.flags = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }
        if (isMaskSet(128)) {
            this.property128 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }
        if (isMaskSet(16)) {
            this.property16 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }
        if (isMaskSet(64)) {
            this.property64 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }
        if (isMaskSet(32)) {
            byte[] dbytes = new byte[4];
            System.arraycopy(data, pos, dbytes, 0, 4);
            pos += 4;
            rsRead += 4;
            this.property32 = new ColorValue(dbytes);
        }
        if (isMaskSet(2048)) {
            this.property2048 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }
        if (isMaskSet(4096)) {
            this.property4096 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(8192)) {
            this.property8192 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(16384)) {
            this.property16384 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(256)) {
            this.property256 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(1024)) {
            this.property1024 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(32768)) {
            this.property32768 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(1048576)) {
            short ac = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;

            TabStop[] tabstops = new TabStop[ac];
            int i = 0;
            while (i != ac) {
                short v1 = LittleEndianUtil.getShort(data, pos);
                pos += 2;
                short v2 = LittleEndianUtil.getShort(data, pos);
                tabstops[i] = new TabStop(v1, v2);
                i++;
                pos += 2;
                // Four bytes per tab stop, matching the two two-byte advances of pos above.
                rsRead += 4;
            }
            this.property1048576 = new CountedRecordArray(ac, tabstops);
        }

        if (isMaskSet(65536)) {
            this.property65536 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        boolean hasProp131072 = isMaskSet(131072);
        boolean hasProp262144 = isMaskSet(262144);
        boolean hasProp524288 = isMaskSet(524288);

        if ((hasProp131072) || (hasProp262144) || (hasProp524288)) {
            this.property131072 = new ShortFlags(LittleEndianUtil.getShort(data, pos));
            pos += 2;
            rsRead += 2;
        }

        if (isMaskSet(2097152)) {
            this.property2097152 = LittleEndianUtil.getShort(data, pos);
            pos += 2;
            rsRead += 2;
        }

        // A mask of 0 returns 4, since only the mask itself is read.
        return rsRead;
    }

    public void setMask(int v) {
        this.mask = v;
    }

    /**
     * Sets or clears the given bits and leaves all other bits unchanged; a combined value changes
     * several bits at once.
     */
    public void setMaskBit(int mask, boolean on) {
        int v = getMask();
        if (on) {
            v |= mask;
        } else {
            // XOR with all ones inverts mask, so the AND clears just those bits: 0x21 cleared by
            // 0x20 gives 0x01.
            v &= (mask ^ 0xFFFFFFFF);
        }
        setMask(v);
    }

    public void setProperty32(ColorValue value) {
        this.property32 = value;
    }

    public void setProperty131072(ShortFlags value) {
        this.property131072 = value;
    }

    public void setProperty1048576(CountedRecordArray value) {
        this.property1048576 = value;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    /**
     * The flag tests read the shared flags short, which stays 0 unless a parse read it or setFlags
     * set it.
     */
    public boolean isFlag1() {
        return (this.flags & 1) != 0;
    }

    /**
     * True when any bit of maskBit is set, so a combined argument asks whether at least one of
     * those bits is present.
     */
    public boolean isMaskSet(int maskBit) {
        return (this.getMask() & maskBit) != 0;
    }

    /**
     * Value setters like this one leave the mask unchanged; use setMaskBit so that hasProperty128
     * and a later parse agree with the stored value.
     */
    public void setProperty128(short value) {
        this.property128 = value;
    }

    public boolean isFlag2() {
        return (this.flags & 2) != 0;
    }

    public void setProperty16(short value) {
        this.property16 = value;
    }

    public boolean isFlag4() {
        return (this.flags & 4) != 0;
    }

    public void setProperty64(short value) {
        this.property64 = value;
    }

    public boolean isFlag8() {
        return (this.flags & 8) != 0;
    }

    public void setProperty2048(short value) {
        this.property2048 = value;
    }

    public boolean hasProperty128() {
        return isMaskSet(MASK_128);
    }

    public void setProperty4096(short value) {
        this.property4096 = value;
    }

    /**
     * True for any of bits 1, 2, 4, 8, 128 or 32, a wider set than the four bits that decide
     * whether the flags short is read.
     */
    public boolean hasAnyBasicFlag() {
        return (isMaskSet(MASK_1))
                || (isMaskSet(MASK_2))
                || (isMaskSet(MASK_4))
                || (isMaskSet(MASK_8))
                || (isMaskSet(MASK_128))
                || (isMaskSet(MASK_32));
    }

    public void setProperty8192(short value) {
        this.property8192 = value;
    }

    public void setProperty16384(short value) {
        this.property16384 = value;
    }

    public boolean hasProperty16() {
        return isMaskSet(MASK_16);
    }

    public boolean hasProperty32() {
        return isMaskSet(MASK_32);
    }

    public void setProperty256(short value) {
        this.property256 = value;
    }

    public boolean hasProperty64() {
        return isMaskSet(MASK_64);
    }

    public void setProperty1024(short value) {
        this.property1024 = value;
    }

    public boolean hasProperty2048() {
        return isMaskSet(MASK_2048);
    }

    public void setProperty32768(short value) {
        this.property32768 = value;
    }

    public boolean hasProperty65536() {
        return isMaskSet(MASK_65536);
    }

    public void setProperty65536(short value) {
        this.property65536 = value;
    }

    public void setProperty2097152(short value) {
        this.property2097152 = value;
    }

    public boolean hasProperty256() {
        return isMaskSet(MASK_256);
    }

    public boolean hasProperty1024() {
        return isMaskSet(MASK_1024);
    }

    public boolean hasProperty32768() {
        return isMaskSet(MASK_32768);
    }

    public boolean hasProperty2097152() {
        return isMaskSet(MASK_2097152);
    }

    public boolean hasProperty131072() {
        return isMaskSet(MASK_131072);
    }

    public boolean hasProperty262144() {
        return isMaskSet(MASK_262144);
    }

    public boolean hasProperty524288() {
        return isMaskSet(MASK_524288);
    }

    public boolean hasProperty4096() {
        return isMaskSet(MASK_4096);
    }

    public boolean hasProperty8192() {
        return isMaskSet(MASK_8192);
    }

    public boolean hasProperty16384() {
        return isMaskSet(MASK_16384);
    }

    public boolean hasProperty1048576() {
        return isMaskSet(MASK_1048576);
    }

    /**
     * The raw shared short; isFlag1, isFlag2, isFlag4 and isFlag8 test its bits 1, 2, 4 and 8.
     */
    public short getFlags() {
        return this.flags;
    }
    
    public short getProperty128() {
        return this.property128;
    }
    
    public short getProperty16() {
        return this.property16;
    }
}

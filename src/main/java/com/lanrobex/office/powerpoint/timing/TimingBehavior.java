/*
 * Decodes a record with type code 6015 whose body is a 16-bit flag word followed by two 16-byte
 * blocks, read in that order into flags, startBlock and endBlock. The flag word is then queried
 * and edited through hasFlag, setFlag and the isBit methods, which all work on the same short
 * field.
 */
package com.lanrobex.office.powerpoint.timing;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.types.ByteBlock;
import com.lanrobex.office.codec.LittleEndianUtil;

public class TimingBehavior extends PptRecord {

	 /**
	  * Each constant is a single-bit mask whose name gives its value, not its bit position:
	  * FLAG_BIT4 is 1 << 2, the third bit.
	  */
	 public static final int FLAG_BIT1 = 1;
	    public static final int FLAG_BIT2 = (1 << 1);
	    public static final int FLAG_BIT4 = (1 << 2);
	    public static final int FLAG_BIT8 = (1 << 3);
	    public static final int FLAG_BIT16 = (1 << 4);
	    public static final int FLAG_BIT32 = (1 << 5);
	    public static final int FLAG_BIT64 = (1 << 6);
	    public static final int FLAG_BIT128 = (1 << 7);
	    public static final int FLAG_BIT256 = (1 << 8);
	    public static final int FLAG_BIT512 = (1 << 9);
	    public static final int FLAG_BIT1024 = (1 << 10);
	    public static final int FLAG_BIT2048 = (1 << 11);

	    /**
	     * A zero mask: hasFlag(FLAG_NONE) is always false, and setFlag with it leaves the flags
	     * unchanged.
	     */
	    public static final int FLAG_NONE = 0;

	    public static final int TYPE_CODE = 6015;

	    private short flags;

	    private ByteBlock startBlock;

	    private ByteBlock endBlock;

	    public TimingBehavior(byte[] data, int offset, int length) {
	        readHeader(data, offset);

	        // skip the 8-byte record header
	        offset += 8;

	        // mark walks the body: flags take bytes 0-1, the start block 2-17 and the end block
	        // 18-33, so a record at offset 0 places them at 8-9, 10-25 and 26-41.
	        int mark = offset;

	        flags = LittleEndianUtil.getShort(data, mark);
	        mark += 2;

	        byte[] temp = new byte[16];
	        System.arraycopy(data, mark, temp, 0, temp.length);
	        mark += temp.length;
	        this.startBlock = new ByteBlock(temp);

	        // temp is reallocated rather than reused, so the two blocks are built from separate
	        // arrays; arraycopy throws if fewer than 16 bytes remain.
	        temp = new byte[16];
	        System.arraycopy(data, mark, temp, 0, temp.length);
	        mark += temp.length;
	        this.endBlock = new ByteBlock(temp);
	    }

	    @Override
	    public long getRecordType() {
	        return TYPE_CODE;
	    }

	    /**
	     * Sets the mask bits with OR or clears them with AND-NOT, then stores the result as a
	     * short, dropping bits above 15; with flags 0x0005, setFlag(FLAG_BIT4, false) leaves
	     * 0x0001.
	     */
	    public void setFlag(int flag, boolean set) {
	        int flagsValue = this.getFlags();
	        if (set) {
	            this.setFlags((short) (flagsValue | flag));
	        } else {
	            this.setFlags((short) (flagsValue & ~flag));
	        }
	    }

	    public void setStartBlock(ByteBlock startBlock) {
	        this.startBlock = startBlock;
	    }

	    public void setFlags(short flags) {
	        this.flags = flags;
	    }

	    /**
	     * A multi-bit mask counts as present when any one of its bits is set.
	     */
	    public boolean hasFlag(int flag) {
	        return (this.getFlags() & flag) != 0;
	    }

	    public short getFlags() {
	        return flags;
	    }

	    public void setEndBlock(ByteBlock endBlock) {
	        this.endBlock = endBlock;
	    }

	    public boolean isBit1() {
	        return hasFlag(FLAG_BIT1);
	    }

	    public boolean isBit2() {
	        return hasFlag(FLAG_BIT2);
	    }

	    public boolean isBit4() {
	        return hasFlag(FLAG_BIT4);
	    }

	    public boolean isBit8() {
	        return hasFlag(FLAG_BIT8);
	    }

	    public boolean isBit16() {
	        return hasFlag(FLAG_BIT16);
	    }

	    public boolean isBit32() {
	        return hasFlag(FLAG_BIT32);
	    }

	    public boolean isBit64() {
	        return hasFlag(FLAG_BIT64);
	    }

	    public boolean isBit128() {
	        return hasFlag(FLAG_BIT128);
	    }

	    public boolean isBit256() {
	        return hasFlag(FLAG_BIT256);
	    }

	    public boolean isBit512() {
	        return hasFlag(FLAG_BIT512);
	    }

	    public boolean isBit1024() {
	        return hasFlag(FLAG_BIT1024);
	    }

	    public boolean isBit2048() {
	        return hasFlag(FLAG_BIT2048);
	    }

	    public ByteBlock getStartBlock() {
	        return this.startBlock;
	    }

	    public ByteBlock getEndBlock() {
	        return this.endBlock;
	    }

}

/*
 * Record whose body is four consecutive little-endian ints after the 8-byte header: a flag word, a
 * count, a length and a position, each with its own getter and setter. The flag helpers treat the
 * flag word as a bit set and route reads and writes through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapeFlagsAtom extends PptRecord
{
    public static final int TYPE_CODE = 61747;
    public static final int NONE = 0;
    public static final int FLAG_BIT_ONE = 1;
    public static final int FLAG_BIT_FOUR = 4;
    private int flags;
    private int count;
    private int length;
    private int position;

    public ShapeFlagsAtom(byte[] arr, int start, int length)
    {
        readHeader(arr, start);

        // Grab the flags
        int offset = start + 8;
        flags = LittleEndianUtil.getInt(arr, offset + 0);
        count = LittleEndianUtil.getInt(arr, offset + 4);
        // The constructor parameter named length shadows the field, so the field must be written
        // through this.
        this.length = LittleEndianUtil.getInt(arr, offset + 8);
        position = LittleEndianUtil.getInt(arr, offset + 12);

    }

    @Override
    public long getRecordType()
    {
        return TYPE_CODE;
    }

    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    /**
     * Set a single flag bit
     */
    public void setFlag(int pos, boolean val)
    {
        // pos is a bit mask, not a bit number: with flags 1, setFlag(4, true) gives 5, and then
        // setFlag(1, false) gives 4.
        int flags = getFlags();
        if (val)
        {
            flags = flags | pos;
        }
        else
        {
            flags = flags & ~pos;
        }
        setFlags(flags);
    }

    public int getFlags()
    {
        return flags;
    }

    /**
     * Is a given flag set?
     */
    public boolean hasFlag(int pos)
    {
        // Returns true if any bit of the mask is set, so a mask of 5 tests the values 1 and 4
        // together.
        return (getFlags() & pos) != 0;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public boolean isFlagBitOne()
    {
        return hasFlag(FLAG_BIT_ONE);
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    public boolean isFlagBitFour()
    {
        return hasFlag(FLAG_BIT_FOUR);
    }

    public int getCount()
    {
        return count;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public int getLength()
    {
        return length;
    }

    public int getPosition()
    {
        return position;
    }
}

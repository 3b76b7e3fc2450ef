/*
 * Holds one border code made of a line style, a line width and an integer value, either read from
 * a document stream or built from a value, and compares two codes field by field.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

/**
* A single border code.
*
*/
public class BorderCode
{

    boolean compressed;
    short lineStyle;
    short lineWidth;
    int value;

    /**
     * Matches what the stream constructor reads: a short, an int and a short, so 2 + 4 + 2 = 8
     * bytes.
     */
    public static int getSize()
    {
        return  8;
    }

    public BorderCode( int val, boolean compress )
    {
        boolean wasCompressed = compress;
        lineStyle = 80;
        lineWidth = 0;
        value = val;
        if( wasCompressed )
            value = 0x40000000 | value * 2;

    }
    public void setValue( int val )
    {
        value = val;
    }

    public int getValue()
    {
        return value;
    }

    public boolean isCompressed()
    {
        return compressed;
    }

    /**
     * Reads the fields in a fixed order: style, then value, then width. When bit 0x40000000 is
     * set, that bit is cleared and the rest is halved, so 0x4000000A gives a value of 5.
     */
    public BorderCode( BlockCachedDataStream readStream ) {
        lineStyle = readStream.readShort();
        value = readStream.readInt();
        lineWidth = readStream.readShort();
        if( ( value & 0x40000000 ) != 0) {
            compressed = false;
            value = value & 0x3FFFFFFF;
            value /= 2;
        }
        else
            compressed = true;
    }

    @Override
    public boolean equals( Object o )
    {
        if( !( o instanceof BorderCode ) )
            return false;
        BorderCode b = (BorderCode)o;
        return lineStyle == b.lineStyle && lineWidth == b.lineWidth && compressed == b.compressed && value == b.value;
    }
}

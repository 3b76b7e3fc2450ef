/*
 * Reads one fixed 8-byte record (a list id int, a flag byte and three reserved bytes), followed by
 * a StyleDescription only when the flag byte's 0x20 bit is set, and converts it into
 * LevelProperties. The same flag byte also carries an override bit (0x10) and a level in its low
 * four bits.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;

import java.util.Arrays;

public class ListOverride {
    static final boolean DEBUG = false;

    private static final int BASE_SIZE = 8;

    /**
     * BitField.getValue shifts the masked bits down, so the two single-bit masks read as 0 or 1
     * and levelMask reads 0..15; flags 0x25 gives hasList true, hasOverride false and level 5.
     */
    private static BitField listFlagMask = BitFieldFactory.getInstance(32);
    private static BitField overrideFlagMask = BitFieldFactory.getInstance(16);
    private static BitField levelMask = BitFieldFactory.getInstance(15);

    int listId;
    byte                flags;
    byte reserved[] = new byte[3];

    StyleDescription style;

    public ListOverride( BlockCachedDataStream readStream )
        throws FormatException
    {
        listId = readStream.readInt();
        flags = readStream.readByte();
        readStream.readAll( reserved );
        // The style record exists only when the list bit is set, which is why getSize and
        // toParagraph handle a null style.
        if( listFlagMask.getValue( flags ) > 0 ) {
            style = new StyleDescription(readStream);
        }
    }

    public StyleDescription getStyle() {
        return style;
    }

    public LevelProperties toParagraph(DocumentContext context) {
        LevelProperties retval;
        if(style == null ) {
            retval = null;
        }
        else {
            retval = style.toStyle(context);
            // Property 901 is written only when the override bit is set, and then holds 1.
            if( overrideFlagMask.getValue( flags ) != 0 )
                retval.setProperty( 901, IntProperty.valueOf(overrideFlagMask.getValue(  flags )) );
        }
        return retval;
    }

    public int getLevel() {
        return levelMask.getValue(  flags );
    }

    public int getSize()
    {
        // Equals the bytes the constructor consumed: 8 for the fixed part plus the style record's
        // own size.
        return ( style == null ) ? BASE_SIZE : BASE_SIZE + style.getSize();
    }

    public boolean hasList() {
        return listFlagMask.getValue( flags ) != 0;
    }

    public boolean hasOverride() {
        return overrideFlagMask.getValue( flags ) != 0;
    }

    @Override
    public boolean equals( Object o )
    {
        if( o != null )
        {
            boolean styleSame = false;
            ListOverride lo = (ListOverride)o;
            if( style == null )
            {
                if( lo.style == null )
                    styleSame = true;
            }
            else
                styleSame = style.equals( lo.style );
            // Two null styles count as equal; otherwise StyleDescription.equals decides, and id,
            // flags and reserved bytes must match as well.
            if( styleSame && lo.listId == listId && lo.flags == flags && Arrays.equals( lo.reserved, reserved ) )
                return true;
        }
        return false;
    }
}

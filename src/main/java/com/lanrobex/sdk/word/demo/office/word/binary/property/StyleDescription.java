/*
 * Parses a style record made of a 28-byte fixed header, paragraph and character property bytes
 * whose lengths the header gives, and a length-prefixed name. toStyle converts the record into
 * LevelProperties, decoding the paragraph bytes with SprmProcessor and the character bytes with
 * CharacterReader and escaping control characters in the name. getSize reports the record's byte
 * size so callers such as ListOverride can account for it. A second constructor builds a record in
 * memory from given fields.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.ByteArrayDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.LevelProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleValue;

import java.util.Arrays;

public final class StyleDescription
{
    private static final int BASE_LENGTH = 9;

    /**
     * In flags, the low two bits hold the level read by getOutlineLevel and bit 0x04 holds the
     * bidi flag.
     */
    private static BitField bidiMask = BitFieldFactory.getInstance( 4 );
    private static BitField outlineMask = BitFieldFactory.getInstance( 0x10 );
    private static BitField typeMask = BitFieldFactory.getInstance( 0x03 );

    private String name = null;

    private int     styleId;
    private byte    styleType;
    private byte    flags;
    private byte    stdBytes[];
    private byte    suffix;
    private int     nextStyle;
    private int     linkedStyle;
    private int     characterLength;
    private int     paragraphLength;
    private short reserved;
    private byte paragraphProps[];
    private byte characterProps[];

    public StyleDescription( BlockCachedDataStream readStream )
        throws FormatException
    {
        // Header layout, 28 bytes in all: id 4, type 1, flags 1, the 9-byte stdBytes block, suffix
        // 1, next 4, linked 4, character length 1, paragraph length 1 and a final short 2.
        styleId = readStream.readInt(); //stylID
        styleType = readStream.readByte(); //styp
        flags =  readStream.readByte(); //flags
        stdBytes = new byte[BASE_LENGTH];
        readStream.readAll( stdBytes );
        suffix = readStream.readByte();
        nextStyle = readStream.readInt();
        linkedStyle = readStream.readInt();
        characterLength = readStream.readUnsignedByte();
        paragraphLength = readStream.readUnsignedByte();
        reserved = readStream.readShort();
        // Paragraph bytes come before character bytes in the stream, even though the header stores
        // the character length first.
        paragraphProps = new byte[paragraphLength];
        characterProps = new byte[characterLength];
        readStream.readAll( paragraphProps );
        readStream.readAll( characterProps );
        short nameLen = readStream.readShort();
        // A zero or negative name length gives an empty name and reads nothing more.
        if( nameLen <= 0 ) {
            name = "";
        }
        else {
            name = readStream.readChars(nameLen);
        }
    }

    /**
     * Characters with codes 0 to 8 become '%' followed by '1' to '9' (code plus 49), so code 0
     * becomes %1 and code 8 becomes %9; all other characters pass through unchanged.
     */
    private String escapeName( String name )
    {
        String ret = new String();
        for ( int i = 0; i < name.length(); i++ )
        {
            int c = name.charAt( i );
            if ( c <= 8 )
            {
                if( c != '%' ) {
                    c = c + 49;
                    ret += '%';
                    ret += (char)c;
                }
                else {
                    ret += "%%";
                }
            }
            else
                ret += (char)c;
        }
        return ret;
    }

    /**
     * Turns %1..%9 back into codes 0..8 and stores, in escapedFields at that code, the 1-based
     * position of the character in the result. %% gives '%', any other %x gives the character x
     * minus '%', and a trailing lone '%' is kept. escapedFields needs at least 9 entries.
     */
    private String unescapeName( String name, byte escapedFields[] ) {
        String ret = new String();
        for ( int i = 0; i < name.length(); i++ )
        {
            char ch = name.charAt( i );
            if( ch == '%' ) {
                if( ++i >= name.length() ) {
                    ret += ch;
                    break;
                }
                int nextCh = name.charAt( i );
                if( nextCh != '%' ) {
                    if( nextCh >= '1' && nextCh <= '9' ) {
                        nextCh -= '1';
                        ch = (char)nextCh;
                        ret += ch;
                        escapedFields[ch] = (byte) ret.length();
                    }
                    else {
                        nextCh -= '%';
                        ch = (char)nextCh;
                        ret += ch;
                    }
                }
                else {
                    ret += '%';
                }
            }
            else
                ret += ch;
        }
        // Shifts escapedFields left so its first nonzero entry lands at index 0: decoding "a%2b"
        // stores 2 at index 1, which then moves to index 0, and the entries past the moved span
        // keep their old values.
        for( int i = 0; i < escapedFields.length; i++ ) {
            if( escapedFields[i] == 0 )
                continue;
            else {
                for( int j = i ; j < escapedFields.length; j++ )
                    escapedFields[j-i] = escapedFields[j];
                break;
            }
        }

        return ret;
    }

    public String getSuffix() {
        // Suffix 0 maps to a tab, 1 to a space and any other value to no text.
        return suffix == 0 ? "\t" : (suffix == 1) ? " " : "";
    }

    public int getOutlineLevel() {
        return typeMask.getValue(flags);
    }
    public boolean isBidi() {
        return bidiMask.isSet( flags );
    }

    public String getName() {
        return name;
    }

    public LevelProperties toStyle(DocumentContext documentContext) {
        LevelProperties retVal = new LevelProperties();
        retVal.setProperty(902, IntProperty.valueOf(styleType));
        retVal.setProperty(900, IntProperty.valueOf(styleId));
                
        // Level 3, which the two-bit mask allows, falls into default and is stored as 0, the same
        // as level 0.
        switch(getOutlineLevel())
        {
        case 0:
        default:
            retVal.setProperty(908, IntProperty.valueOf(0));
            break;
        case 1:
            retVal.setProperty(908, IntProperty.valueOf(1));
            break;
        case 2:
            retVal.setProperty(908, IntProperty.valueOf(2));
            break;
        }
        if(isBidi())
                retVal.setProperty(905, BooleanValue.TRUE);
        
        retVal.setProperty(906, IntProperty.valueOf(suffix));
        retVal.setProperty(907, new StringValue( escapeName( name )));
        SprmProcessor proc = new SprmProcessor(documentContext);
        // One stream object is reset and reused for both property blocks; both decodes pass null
        // where a source stream would go.
        ByteArrayDataStream properties = new ByteArrayDataStream();
        properties.resetBuffer(paragraphProps, 0, paragraphProps.length);
        CharProperties paraRes = new CharProperties();
        proc.applySprmStream(properties, null, paraRes);
        retVal.setProperty( 909, new StyleValue(paraRes.properties) );
        
        CharacterReader reader = new CharacterReader(documentContext);
        properties.resetBuffer(characterProps, 0, characterProps.length);
        TextProperties charRes = new TextProperties();
        reader.readProperties(properties, charRes, null);
        retVal.setProperty( 910, new StyleValue(charRes.borders) );
        return retVal;
    }

    public void setOutlineLevel( int level ) {
        // BitField.setValue keeps the other flag bits and masks the level to two bits, so level 6
        // is stored as 2.
        flags = (byte) typeMask.setValue( flags, level );
    }

    public void setBidi( boolean isBidi ) {
        flags = bidiMask.setByteBoolean(  flags, isBidi );
    }
    /**
     * Sets only id, type, level, property arrays and name; the length fields stay 0 and stdBytes
     * stays null, so getSize counts only the header, the length prefix and the name.
     */
    public StyleDescription( int id, int type, int level, byte charProps[], byte paragraphProps[], String name )
    {
        this.styleId = id;
        this.styleType = (byte)type;
        flags = (byte) typeMask.setValue( flags, level );
        this.characterProps = charProps;
        this.paragraphProps = paragraphProps;
        this.name = name;
    }

    public String getNameCopy() {
        return name != null ? new String(name) : "";
    }

    public int getSize()
    {
        // The header is 28 bytes and the name length prefix 2, plus both property lengths and two
        // bytes per name character: lengths 6 and 10 with a six-character name give 58.
        int length = characterLength + 28 + paragraphLength + 2;
        return name != null ? ( length + name.length()*2 ) : length;
    }

    @Override
    public boolean equals( Object o )
    {
        boolean ret = false;
        if ( o != null )
        {
            StyleDescription summed = (StyleDescription)o;
            if ( summed.characterLength == characterLength && summed.paragraphLength == paragraphLength && summed.linkedStyle == linkedStyle
                            && summed.nextStyle == nextStyle && Arrays.equals( summed.characterProps, characterProps )
                            && Arrays.equals( summed.paragraphProps, paragraphProps ) && summed.flags == flags
                            && summed.styleId == styleId && summed.suffix == suffix && summed.styleType == styleType
                            && summed.name.compareTo( name ) == 0 && Arrays.equals( summed.stdBytes, stdBytes )
                            && summed.reserved == reserved)
                ret = true;
        }
        return ret;
    }

    public void setParagraphProps( byte[] newProps ) {
        paragraphProps = newProps;
    }

    public void setCharacterProps( byte[] newProps ) {
        characterProps = newProps;
    }

    /**
     * The getters return the stored arrays themselves, so a caller that changes them alters this
     * record.
     */
    public byte[] getParagraphProps()
    {
        return paragraphProps;
    }

    public byte[] getCharacterProps()
    {
        return characterProps;
    }

    public int getStyleType()
    {
        return styleType;
    }

    public void setStyleType( int type ) {
        styleType = (byte)type;
    }

    public void setStyleId( int id ) {
        styleId = id;
    }

    public int getStyleId()
    {
        return styleId;
    }

    public byte[] getStdBytes()
    {
        return stdBytes;
    }
}

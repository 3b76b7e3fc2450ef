package com.lanrobex.office.powerpoint.format.ppt.model.core;

import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

/**
 * A text atom. The text is stored both as bytes and as a String.
 */
public class TextBytesAtom extends PptRecord
{
    public static final int TYPE_CODE = 4026;

    /*
     * ********************* record data ********************* 
     * Our data, as bytes
     */
    private byte[] data;

    /**
     * Our text, as a String 
     */
    private String text;

    /* *************** record code follows ******************* */
    public TextBytesAtom()
    {
    }

    /**
     * The given array is kept as is, not copied, so len only sets the header length and need not
     * match data.length.
     */
    public TextBytesAtom(short ver, short inst, int len, byte[] data)
    {
        setRecordVersion(ver);
        setRecordInstance(inst);
        setRecordLength(len);

        this.data = new byte[len];
        this.data = data;
        
        // Get some strings to work with
        text = decodeText();
    }
    /**
     * The copy is cut to the bytes really present after the header, so a declared length past the
     * end of source cannot overrun.
     */
    public TextBytesAtom(byte[] source, int start, int len)
    {
        readHeader(source, start);

        // Grab the contents
        this.data = new byte[boundedLength(source, start, getRecordLength())];
        System.arraycopy(source, start+8, data, 0, data.length);
        
        // Get some strings to work with
        text = decodeText();
    }

    /**
     * Limits a declared content length to the bytes available after the header.
     */
    private static int boundedLength(byte[] source, int start, int declared)
    {
        // Example: source of 20 bytes, start 10, gives available 2; a declared length of 100
        // becomes 2, and a negative one becomes 0.
        int available = source.length - start - 8;
        if (available < 0)
        {
            available = 0;
        }
        return Math.max(0, Math.min(declared, available));
    }
    /**
     * Returns the bytes consumed from start, header included: 8 plus the bounded content length.
     */
    public int parseRecord(byte[] source, int start)
    {
        readHeader(source, start);

        // Grab the contents
        this.data = new byte[boundedLength(source, start, getRecordLength())];
        System.arraycopy(source, start+8, data, 0, data.length);
        int pos = 8 + data.length;
        
        // Get some strings to work with
        text = decodeText();
        
        return pos;
    }

    /**
     * @return The record's type (always 4026).
     */
    @Override
    public long getRecordType()
    {
        return TYPE_CODE;
    }

    /**
     * Sets the text
     */
    public void setText(String s)
    {
        // Two bytes per char; the cached text is kept in step with the bytes.
        data = new byte[s.length() * 2];
        StringUtil.putUnicode(s,data,0);
        setRecordLength(data.length);
        text = s;
    }

    /**
     * Get the text, as a string.
     */
    public String decodeText()
    {
        return StringUtil.decodeUnicode(data);
    }

	public String getText() {
		return text;
	}
}

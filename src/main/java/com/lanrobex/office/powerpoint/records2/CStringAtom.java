/*
 * Holds text from a record of type 4000, whose whole body is the encoded string. The raw bytes and
 * the decoded String are kept side by side, and setText refreshes both along with the header
 * length.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

public class CStringAtom extends PptRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 4000;

    private byte[] textBytes;
    private String text;

    public CStringAtom(byte[] data, int pos, int len) {
        readHeader(data, pos);

        int dpspos = pos + 8;

        this.textBytes = new byte[getLength()];
        System.arraycopy(data, dpspos, this.textBytes, 0, this.textBytes.length);
        this.text = decodeText();
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setText(java.lang.String s) {
        // Allocates two bytes per char, so "Hi" gives a four-byte buffer and a header length of 4.
        this.textBytes = new byte[ (s.length() * 2)];
        StringUtil.writeUnicode(s, this.textBytes, 0);
        setLength(this.textBytes.length);
        this.text = s;
    }

    public java.lang.String decodeText() {
        // Decodes only the stored bytes; the constructor caches the result in text, so getText
        // does not decode again.
        return StringUtil.readUnicode(this.textBytes);
    }

    public java.lang.String getText() {
        return this.text;
    }
}

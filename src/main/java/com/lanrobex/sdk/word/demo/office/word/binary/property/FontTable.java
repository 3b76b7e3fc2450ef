/*
 * Reads font entries through PropertyList, each one decoded by readFontEntry into a ClientData
 * holding a name, flags and code. findIndexByCode searches the decoded items by code, while
 * findIndex searches the inherited offsets list instead. If readChar consumes two bytes, one entry
 * spans 2+18+2+4+4 = 30 bytes, matching getEntrySize.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

public class FontTable extends PropertyList {
    public FontTable() {
    }

    public FontTable(BlockCachedDataStream stream, int size) throws FormatException {
        super(stream, size);
    }

    @Override
    public int getEntrySize() {
        return 30;
    }

    /**
     * Returns the first position whose offset equals fontCode, or -1 when none does.
     */
    public int findIndex(int fontCode) {
        for (int i = 0; i < offsets.size(); i++) {
            if (offsets.get(i) == fontCode) {
                return i;
            }
        }
        return -1;
    }

    protected synchronized ClientData readFontEntry(BlockCachedDataStream stream) throws FormatException {
        ClientData entry = new ClientData();
        // All nine chars are read even when the stored length is shorter, so the stream stays
        // aligned on the next entry.
        char[] cryptName = new char[9];

        int size = stream.readUnsignedShort();

        for (int i = 0; i < cryptName.length; i++) {
            cryptName[i] = stream.readChar();
        }

        // Keeps only the first min(size, 9) chars; a stored length of 5 keeps 5, a length of 20
        // keeps all 9.
        entry.name = new String(cryptName, 0, Math.min(size, cryptName.length));
        entry.flags = stream.readUnsignedShort();
        // Skips the 4 bytes lying between the flags and the code.
        stream.seek(SeekOrigin.current, 4L);
        entry.code = stream.readInt();

        return entry;
    }

    /**
     * Linear scan of the decoded entries; returns the first match or -1.
     */
    public int findIndexByCode(int code) {
        for (int i = 0; i < items.size(); i++) {
            if(((ClientData)items.get(i)).code == code)
                return i;
        }
        return -1;
    }

    @Override
    protected Object readItem(BlockCachedDataStream stream) throws FormatException {
        return readFontEntry(stream);
    }
}

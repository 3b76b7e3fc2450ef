package com.lanrobex.sdk.word.demo.office.word;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

import java.io.Serializable;

/**
 * The fixed 32-byte head of a file information block: identifier, format number and the flags
 * saying which table stream holds the properties and whether the file is encrypted.
 */
public class PropertyBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Word format generations, in the order the information block grew.
     */
    public enum WordVersion {
        unknown, word97, word2000, word2002, word2003, word2007
    }

    protected int ident;
    protected int fileVersion;
    protected int flags;
    protected int encryptionHeaderSize;

    /**
     * Reads exactly the 32 bytes getSize reports: 2 ident, 2 version, 6 skipped, 2 flags, 2
     * skipped, 4 header size, then 14 skipped.
     */
    protected void load(BlockCachedDataStream stream) {
        ident = stream.readUnsignedShort();
        fileVersion = stream.readUnsignedShort();
        stream.readShort();
        stream.readShort();
        stream.readShort();
        flags = stream.readUnsignedShort();
        stream.readShort();
        encryptionHeaderSize = stream.readInt();
        for (int i = 0; i < 7; i++)
            stream.readShort();
    }

    public int getSize() {
        return 32;
    }

    public void clear() {
        // These are the values isUnsupported accepts, so a cleared head counts as supported and
        // unencrypted.
        ident = 0xA5EC;
        fileVersion = 0xC1;
        flags = 0;
        encryptionHeaderSize = 0;
    }

    public boolean isEncrypted() {
        return (flags & 0x0100) != 0;
    }

    public boolean isTable1() {
        return (flags & 0x0200) != 0;
    }

    public boolean isObfuscated() {
        return (flags & 0x8000) != 0;
    }

    public int getEncryptionHeaderSize() {
        return encryptionHeaderSize;
    }

    /**
     * Files older than Word 97 (format number below 0xC1) are not read.
     */
    public boolean isUnsupported() {
        return ident != 0xA5EC || fileVersion < 0xC1;
    }
}

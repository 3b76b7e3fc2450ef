/*
 * Parses a font entity atom field by field from a byte buffer and keeps the values for the getters
 * and setters. The constructor rejects input whose magic field differs from the two accepted
 * constants. A single name length drives both stored names, and every name setter resets that
 * length.
 */
package com.lanrobex.office.powerpoint.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

/**
 * This is a font entity atom.
 */
public class FontEntity extends PptRecord {
    public static final int VERSION = 0x0;
    public static final int TYPE = 0xFF6;
    /**
     * The constructor accepts only this value or MAGIC_B in the magic field and throws for
     * anything else.
     */
    public static final int MAGIC_A = 0xE391C05F;
    public static final int MAGIC_B = 0xF3D1C4DF;
    private int fontIndex;
    private int magic;
    private int flags;
    /**
     * Counts characters shared by both names: the ASCII name takes this many bytes and the UTF-16
     * name twice as many.
     */
    private short nameLength;
    private short charSet;
    private byte pitch;
    private byte family;
    private short weight;
    private byte[] asciiName;
    private int reserved;
    private byte[] utf16Name;

    public FontEntity() {
    }

    public FontEntity(byte[] source, int start, int len) {
        readHeader(source, start);
        int offset = start + 8;
        // Each guard compares len with the bytes used so far, header included; with len 12,
        // fontIndex is read since 8 < 12, but magic is not since 12 is not above 12, so magic
        // stays 0 and the constructor throws.
        if (len > offset - start) {
            fontIndex = LittleEndianUtil.getInt(source, offset);
            offset += 4;
        }
        if (len > offset - start) {
            magic = LittleEndianUtil.getInt(source, offset);
            offset += 4;
        }
        // A magic field that was never read is still 0, so it fails this check as well.
        if (magic == MAGIC_A || magic == MAGIC_B) {
            if (len > offset - start) {
                flags = LittleEndianUtil.getInt(source, offset);
                offset += 4;
            }
            if (len > offset - start) {
                nameLength = LittleEndianUtil.getShort(source, offset);
                offset += 2;
            }
            if (len > offset - start) {
                charSet = LittleEndianUtil.getShort(source, offset);
                offset += 2;
            }
            if (len > offset - start) {
                pitch = source[offset];
                offset += 1;
            }
            if (len > offset - start) {
                family = source[offset];
                offset += 1;
            }
            if (len > offset - start) {
                weight = LittleEndianUtil.getShort(source, offset);
                offset += 2;
            }
            if (len > offset - start) {
                // The size comes from the nameLength read earlier, so a negative stored length
                // makes this allocation throw NegativeArraySizeException.
                asciiName = new byte[nameLength];
                System.arraycopy(source, offset, asciiName, 0, asciiName.length);
                offset += asciiName.length;
            }
            if (len > offset - start) {
                reserved = LittleEndianUtil.getInt(source, offset);
                offset += 4;
            }
            if (len > offset - start) {
                // The last field, so offset is not advanced; it holds two bytes per character of
                // nameLength.
                utf16Name = new byte[nameLength*2];
                System.arraycopy(source, offset, utf16Name, 0, utf16Name.length);
            }
        } else {
            // The magic value is printed as a signed decimal int, so MAGIC_A appears as a negative
            // number.
            throw new IllegalStateException(String.format("File doesn't seem to be a PPT file. Magic Bytes = %d", new Object[]{Integer.valueOf(magic)}));
        }

    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setNameLength(short nameLength) {
        this.nameLength = nameLength;
    }

    public void setCharSet(short charSet) {
        this.charSet = charSet;
    }

    public void setPitch(byte pitch) {
        this.pitch = pitch;
    }

    public void setFamily(byte family) {
        this.family = family;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public void setAsciiName(byte[] asciiName) {
        this.asciiName = asciiName;
        // The name set last decides nameLength, and the short cast wraps lengths above 32767.
        setNameLength((short) this.asciiName.length);
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public void setUtf16Name(byte[] utf16Name) {
        this.utf16Name = utf16Name;
        // An odd byte count is rounded down, so nameLength stops one byte short of the array.
        this.setNameLength((short) (this.utf16Name.length / 2));
    }
    
    
    
    public void setUtf16Name(String string) {
        // Uses two bytes per UTF-16 code unit of the string, so a character outside the BMP takes
        // four bytes.
        this.utf16Name = new byte[string.length()*2];
        StringUtil.writeUnicode(string, this.utf16Name, 0);
        this.setNameLength((short) (this.utf16Name.length / 2));
    }

    public void setAsciiName(String asciiName) {
        this.asciiName = new byte[asciiName.length()];
        // getBytes uses the platform default charset, so a non-ASCII character can take several
        // bytes and nameLength follows the byte count, not the string length.
        this.asciiName = asciiName.getBytes();
        this.setNameLength((short) this.asciiName.length);
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public int getMagic() {
        return magic;
    }

    public int getFlags() {
        return flags;
    }

    public short getNameLength() {
        return nameLength;
    }

    public short getCharSet() {
        return charSet;
    }

    public byte getPitch() {
        return pitch;
    }

    public byte getFamily() {
        return family;
    }

    public short getWeight() {
        return weight;
    }

    public String getAsciiName() {
        // Decodes with the platform default charset, the same one setAsciiName(String) encodes
        // with.
        return new String(this.asciiName);
    }

    public byte[] getAsciiNameBytes() {
        return this.asciiName;
    }

    public int getReserved() {
        return reserved;
    }

    public String getUtf16Name() {
        return StringUtil.readUnicode(this.utf16Name);
    }
    
    public byte[] getUtf16NameBytes() {
        return this.utf16Name;
    }
}

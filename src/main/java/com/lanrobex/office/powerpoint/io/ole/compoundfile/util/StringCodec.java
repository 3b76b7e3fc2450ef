package com.lanrobex.office.powerpoint.io.ole.compoundfile.util;

/**
 * Names and strings in the compound file's directory and property sets, through POI's
 * StringUtil.
 */
public final class StringCodec {

    private StringCodec() {
    }

    /**
     * chars counts UTF-16 characters, so 2 * chars bytes are read from offset.
     */
    public static String readUnicode(byte[] data, int offset, int chars) {
        return org.apache.poi.util.StringUtil.getFromUnicodeLE(data, offset, chars);
    }

    /**
     * Writes 2 bytes per character, so data needs room for 2 * s.length() bytes from offset.
     */
    public static void writeUnicode(String s, byte[] data, int offset) {
        org.apache.poi.util.StringUtil.putUnicodeLE(s, data, offset);
    }

    /**
     * length is in bytes, with one byte per character.
     */
    public static String readAnsi(byte[] data, int offset, int length) {
        return org.apache.poi.util.StringUtil.getFromCompressedUnicode(data, offset, length);
    }
}

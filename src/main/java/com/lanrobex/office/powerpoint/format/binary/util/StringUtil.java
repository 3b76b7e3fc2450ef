package com.lanrobex.office.powerpoint.format.binary.util;

/**
 * Text in the records: UTF-16LE ("unicode") and one byte per character ("compressed"), read and
 * written through POI's StringUtil.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String readUnicode(byte[] data) {
        // Reads data.length / 2 characters, so an odd last byte is dropped.
        return org.apache.poi.util.StringUtil.getFromUnicodeLE(data, 0, data.length / 2);
    }

    public static String decodeUnicode(byte[] data) {
        return readUnicode(data);
    }

    /**
     * A UTF-16LE string that ends at its first null character, if any.
     */
    public static String fromBytes(byte[] data) {
        String s = readUnicode(data);
        // With no null the whole string comes back; a null at index 0 gives an empty string.
        int end = s.indexOf('\0');
        return end < 0 ? s : s.substring(0, end);
    }

    /**
     * The text bytes atom keeps one byte per character, so length is both bytes and characters.
     */
    public static String readUnicodeString(byte[] data, int offset, int length) {
        return readCompressedString(data, offset, length);
    }

    public static String readCompressedString(byte[] data, int offset, int length) {
        return org.apache.poi.util.StringUtil.getFromCompressedUnicode(data, offset, length);
    }

    public static void writeUnicode(String s, byte[] data, int offset) {
        // Writes two bytes per character, so data needs 2 * s.length() bytes from offset.
        org.apache.poi.util.StringUtil.putUnicodeLE(s, data, offset);
    }

    public static void putUnicode(String s, byte[] data, int offset) {
        writeUnicode(s, data, offset);
    }
}

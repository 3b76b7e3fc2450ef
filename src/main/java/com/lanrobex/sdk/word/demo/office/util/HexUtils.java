package com.lanrobex.sdk.word.demo.office.util;

/**
 * Reads hexadecimal attribute values such as "80", "FF0000" or "E0002AFF".
 */
public class HexUtils {
    public static int parseHexInt(String s) {
        // A value above 7FFFFFFF throws NumberFormatException; use parseHexValue for eight digits.
        return Integer.parseInt(s, 16);
    }

    /**
     * Up to eight hex digits; values with the top bit set come back negative.
     */
    public static int parseHexValue(String s) {
        // FF0000 gives 16711680; E0002AFF wraps to a negative int.
        return (int) Long.parseLong(s, 16);
    }
}

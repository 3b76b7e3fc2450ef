package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * The document model marks pictures, fields, notes and other objects in its text with chars of the
 * private use range U+E000 to U+E0FF.
 */
public class CharClass {
    /**
     * Both ends are inclusive: 256 chars, U+E000 through U+E0FF.
     */
    public static boolean isSpecial(char c) {
        return c >= '\ue000' && c <= '\ue0ff';
    }

    /**
     * True for exactly the markers isSpecial finds, and for nothing else.
     */
    public static boolean shouldRemove(char c) {
        return isSpecial(c);
    }
}

/*
 * A StringConverter that walks the UTF-16 text and decodes a full code point only where a high
 * surrogate starts one, so single BMP chars pass straight through.
 */
package com.lanrobex.office.powerpoint.text;

public class MathAlphanumericMapper implements StringConverter {

    private static final int MATH_ALPHA_START = 119808;

    private static final int MATH_ALPHA_END = 120831;

    private static final int PRIVATE_USE_START = 0xE000;

    // Moves supplementary code points of the Mathematical Alphanumeric Symbols
    // block into the private use area; everything else is copied unchanged.
    @Override
    public String convert(String source) {
        int length = source.length();
        StringBuilder result = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            char c = source.charAt(i);
            int codePoint;
            if (Character.isHighSurrogate(c)) {
                codePoint = source.codePointAt(i);
                if (codePoint >= MATH_ALPHA_START
                        && codePoint <= MATH_ALPHA_END) {
                    // Keeps the order: 119808 (U+1D400) maps to 0xE000 and 120831 to 0xE3FF, a
                    // block of 1024 values that each take one char in the output.
                    codePoint = PRIVATE_USE_START + codePoint - MATH_ALPHA_START;
                }
                result.append(Character.toChars(codePoint));
                // Skips the low surrogate already consumed by codePointAt.
                i++;
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}

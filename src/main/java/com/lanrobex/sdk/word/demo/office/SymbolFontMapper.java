/*
 * Rewrites each char of a string for a given font. Private-use chars U+F000 to U+F0FF are first
 * shifted down to their one-byte code, then a few codes of the Symbol and Wingdings fonts are
 * replaced by Unicode chars.
 */
package com.lanrobex.sdk.word.demo.office;

/**
 * Maps text written in a symbol font (list bullets) to Unicode chars that other fonts draw.
 */
public class SymbolFontMapper {
    public static String mapText(String text, String fontName) {
        StringBuilder buffer = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // symbol fonts place their glyphs at U+F000 + code
            if (c >= '\uf000' && c <= '\uf0ff') {
                c = (char) (c - 0xf000);
            }
            buffer.append(mapChar(c, fontName));
        }
        return buffer.toString();
    }

    private static char mapChar(char c, String fontName) {
        // Font names match case-insensitively; a null fontName matches neither branch, so the char
        // comes back unchanged.
        if ("Symbol".equalsIgnoreCase(fontName)) {
            if (c == 0xb7) {
                return '\u2022';
            }
        } else if ("Wingdings".equalsIgnoreCase(fontName)) {
            switch (c) {
                case 0xa7:
                    return '\u25aa';
                case 0xd8:
                    return '\u27a2';
                case 0xfc:
                    return '\u2713';
                case 0x76:
                    return '\u2756';
                case 0x6e:
                    return '\u25a0';
                case 0x71:
                    return '\u274f';
                default:
                    break;
            }
        }
        return c;
    }
}

package com.lanrobex.sdk.word.demo.util;

/**
 * Comparisons of byte arrays.
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * Whether data holds all of pattern starting at offset.
     */
    public static boolean regionEquals(byte[] data, byte[] pattern, int offset) {
        // The subtraction keeps offset + pattern.length from overflowing. An empty pattern matches
        // at any offset from 0 to data.length.
        if (offset < 0 || data.length - offset < pattern.length)
            return false;
        for (int i = 0; i < pattern.length; i++) {
            if (data[offset + i] != pattern[i])
                return false;
        }
        return true;
    }
}

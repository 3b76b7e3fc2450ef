/*
 * Wraps a font's classification bytes as a property compared by content.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.properties;

import com.lanrobex.sdk.word.demo.office.word.properties.Property;

import java.util.Arrays;

/**
 * The ten PANOSE bytes that classify a font.
 */
public class QuadClickListener extends Property {
    private static final long serialVersionUID = 1L;

    private final byte[] bytes;

    public QuadClickListener(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equalTo(Property prop) {
        // Matches only another instance with equal array contents; Arrays.equals also counts two
        // null arrays as equal.
        return prop instanceof QuadClickListener && Arrays.equals(bytes, ((QuadClickListener) prop).bytes);
    }
}

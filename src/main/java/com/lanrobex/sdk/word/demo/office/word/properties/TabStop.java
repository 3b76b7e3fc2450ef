package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * A tab stop of a tab stop list, at position (twips).
 */
public class TabStop implements IntTuple {
    private static final long serialVersionUID = 1L;

    public int position;

    @Override
    public Object clone() {
        // A new stop with the same position; the original is left unchanged.
        TabStop copy = new TabStop();
        copy.position = position;
        return copy;
    }
}

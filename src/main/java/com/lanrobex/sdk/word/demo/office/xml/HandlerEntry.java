package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Entry of XmlStreamParser's index table: a namespace URI and the fixed index it gets.
 */
public class HandlerEntry {
    public String name;
    public int index;

    /**
     * The index is fixed per URI, so handlers refer to a namespace whatever prefix a part gives
     * it.
     */
    public HandlerEntry(String s, int i) {
        name = s;
        index = i;
    }
}

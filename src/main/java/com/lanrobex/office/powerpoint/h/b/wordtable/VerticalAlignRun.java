/*
 * Reads a required val attribute as a string and rejects any child element.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class VerticalAlignRun extends ElementNode {
    public String value;

    @Override
    public void readAttributes(Attributes attributes) {
        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");

        // val is required: with no val in the main namespace, new String(null) throws
        // NullPointerException.
        value = new String(tmp);
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_VerticalAlignRun' sholdn't have child element '"
                        + localName + "'!");
    }
}

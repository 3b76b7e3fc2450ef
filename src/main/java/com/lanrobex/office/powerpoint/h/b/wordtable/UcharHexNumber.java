/*
 * Reads a required val attribute and stores its characters as bytes; the element allows no
 * children.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UcharHexNumber extends ElementNode {
    public byte[] value;

    @Override
    public void readAttributes(Attributes attributes) {
        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");

        tmp = new String(tmp);
        // getBytes uses the platform default charset and does not interpret the text, so a
        // two-character value gives a two-byte array. A missing val has already thrown
        // NullPointerException at the copy above.
        value = tmp.getBytes();
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_UcharHexNumber' sholdn't have child element '"
                        + localName + "'!");
    }
}

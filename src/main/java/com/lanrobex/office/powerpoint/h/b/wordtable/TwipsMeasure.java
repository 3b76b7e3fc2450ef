/*
 * Reads a single required numeric val attribute into a BigInteger and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class TwipsMeasure extends ElementNode {
    public BigInteger value;

    @Override
    public void readAttributes(Attributes attributes) {
        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");

        // val must be present and within the long range. A null value, non-numeric text, or a
        // number such as 9223372036854775808 makes Long.parseLong throw NumberFormatException.
        value = BigInteger.valueOf(Long.parseLong(tmp));
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_TwipsMeasure' sholdn't have child element '"
                        + localName + "'!");
    }
}

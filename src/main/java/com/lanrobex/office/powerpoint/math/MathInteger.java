/*
 * Holds one signed integer parsed from the math-namespace val attribute and stores it as a
 * BigInteger. The element accepts no children, so findChild always throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Signed Integer
 */
public class MathInteger extends ElementNode {

    public BigInteger value;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        throw new RuntimeException("Element 'CT_Integer2' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String strValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // Parsing goes through Long.parseLong, so the text must fit in a long; for example, "-12"
        // becomes BigInteger -12, while text that is not a number throws NumberFormatException.
        value = BigInteger.valueOf(Long.parseLong(strValue));
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}

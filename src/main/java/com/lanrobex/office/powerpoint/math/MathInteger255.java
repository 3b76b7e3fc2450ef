/*
 * Holds one integer parsed from the math-namespace val attribute and stores it as a BigInteger.
 * The element accepts no children, so findChild always throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Integer
 */
public class MathInteger255 extends ElementNode {

    public BigInteger value;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        throw new RuntimeException("Element 'CT_Integer255' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String strValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // Long.parseLong turns text such as "5" into 5, which is then wrapped as a BigInteger;
        // non-numeric or missing text makes the parse throw.
        value = BigInteger.valueOf(Long.parseLong(strValue));
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}

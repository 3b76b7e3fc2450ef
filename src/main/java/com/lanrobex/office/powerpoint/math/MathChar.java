/*
 * Holds one character value taken from the math-namespace val attribute. The element accepts no
 * children, so findChild always throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Character
 */
public class MathChar extends ElementNode {

    public String value;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        throw new RuntimeException("Element 'CT_Char' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        // Only the val attribute in the math namespace is looked up; if it is absent, strValue is
        // null and the String constructor throws.
        String strValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        value = new String(strValue);
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}

package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Leaf node holding a small math val attribute (a spacing rule, a column count) as an Integer;
 * null when val is absent.
 */
public class IntegerValue extends ElementNode {

    public Integer value;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        throw new RuntimeException("Element 'CT_Integer' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String val = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        if (val != null) {
            value = Integer.valueOf(val);
        }
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}

/*
 * Reads the optional val attribute of a vertical cell merge as a string, leaving value null when
 * absent; children are rejected.
 */
package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class VMerge extends ElementNode {
    public String value;

    @Override
    public void readAttributes(Attributes attributes) {
        String tmp = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");
        // Unlike VerticalJc and View, a missing val is allowed here and does not throw.
        if (tmp != null) {
            tmp = new String(tmp);
            value = tmp;
        }
    }

    @Override
    public ElementNode createChild(String localName) {
        throw new RuntimeException(
                "Element 'CT_VMerge' sholdn't have child element '" + localName
                        + "'!");
    }
}

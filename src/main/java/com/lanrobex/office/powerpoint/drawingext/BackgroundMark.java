/*
 * Holds the four integer coordinates read from a backgroundMark element's x1, y1, x2 and y2
 * attributes. It accepts no child elements, so both child lookups throw.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BackgroundMark extends ElementNode {
    public int x1;
    public int y1;
    public int x2;
    public int y2;

    @Override
    public void readAttributes(Attributes attributes) {
        // All four attributes are required: a missing one gives parseInt a null and raises
        // NumberFormatException, as does a non-integer value such as "1.5".
        x1 = Integer.parseInt(attributes.getValue("", "x1"));
        y1 = Integer.parseInt(attributes.getValue("", "y1"));
        x2 = Integer.parseInt(attributes.getValue("", "x2"));
        y2 = Integer.parseInt(attributes.getValue("", "y2"));
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemovalBackgroundMark' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Passes a null namespace and the argument as the local name into findChild, so it always
        // ends in the exception above.
        return findChild(null, uri);
    }
}

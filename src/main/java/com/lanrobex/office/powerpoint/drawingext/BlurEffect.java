/*
 * Reads the optional radius attribute of a blur element into an int, keeping 10 when the attribute
 * is absent. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BlurEffect extends ElementNode {
    public int radius = 10;

    @Override
    public void readAttributes(Attributes attributes) {
        // Only absence keeps the default; a value that is present but not numeric, such as "abc",
        // still throws NumberFormatException.
        String radiusValue = attributes.getValue("", "radius");
        if (radiusValue != null) {
            radius = Integer.parseInt(radiusValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectBlur' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

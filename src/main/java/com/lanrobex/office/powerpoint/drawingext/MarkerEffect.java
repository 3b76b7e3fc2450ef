/*
 * Reads the optional trans and size attributes into ints with defaults 0 and 97. An absent
 * attribute keeps its default, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MarkerEffect extends ElementNode {
    public int trans = 0;
    public int size = 97;

    @Override
    public void readAttributes(Attributes attributes) {
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        // size="50" alone gives trans 0 and size 50; a present non-numeric value throws
        // NumberFormatException.
        String sizeValue = attributes.getValue("", "size");
        if (sizeValue != null) {
            size = Integer.parseInt(sizeValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectMarker' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

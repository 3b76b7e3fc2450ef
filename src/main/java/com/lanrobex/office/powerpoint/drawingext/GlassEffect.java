/*
 * Reads the optional trans and scaling attributes into ints with defaults 0 and 34. An absent
 * attribute keeps its default, and any child throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GlassEffect extends ElementNode {
    public int trans = 0;
    public int scaling = 34;

    @Override
    public void readAttributes(Attributes attributes) {
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        // scaling="50" alone gives trans 0 and scaling 50; a present non-numeric value throws
        // NumberFormatException.
        String scalingValue = attributes.getValue("", "scaling");
        if (scalingValue != null) {
            scaling = Integer.parseInt(scalingValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectGlass' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

/*
 * Reads the optional trans and smoothness attributes into ints with defaults 15 and 3. An absent
 * attribute keeps its default, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GlowEdgesEffect extends ElementNode {
    public int trans = 15;
    public int smoothness = 3;

    @Override
    public void readAttributes(Attributes attributes) {
        // trans="40" alone gives trans 40 and smoothness 3; a present non-integer value throws
        // NumberFormatException.
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        String smoothnessValue = attributes.getValue("", "smoothness");
        if (smoothnessValue != null) {
            smoothness = Integer.parseInt(smoothnessValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectGlowEdges' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

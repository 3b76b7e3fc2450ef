/*
 * Reads the optional trans and intensity attributes into ints with defaults 0 and 5. An absent
 * attribute keeps its default, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GlowDiffusedEffect extends ElementNode {
    public int trans = 0;
    public int intensity = 5;

    @Override
    public void readAttributes(Attributes attributes) {
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        // intensity="8" alone gives trans 0 and intensity 8; a present non-integer value throws
        // NumberFormatException.
        String intensityValue = attributes.getValue("", "intensity");
        if (intensityValue != null) {
            intensity = Integer.parseInt(intensityValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectGlowDiffused' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

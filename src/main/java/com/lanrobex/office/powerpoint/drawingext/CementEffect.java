/*
 * Reads the optional trans and crackSpacing attributes into ints with defaults 0 and 24. An absent
 * attribute keeps its default, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class CementEffect extends ElementNode {
    public int trans = 0;
    public int crackSpacing = 24;

    @Override
    public void readAttributes(Attributes attributes) {
        // For example, trans="50" alone yields trans 50 and crackSpacing 24; a present non-integer
        // value throws NumberFormatException.
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        String crackSpacingValue = attributes.getValue("", "crackSpacing");
        if (crackSpacingValue != null) {
            crackSpacing = Integer.parseInt(crackSpacingValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectCement' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

/*
 * Reads the optional trans and numberOfShades attributes into ints with defaults 0 and 2. An
 * absent attribute keeps its default, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class CutoutEffect extends ElementNode {
    public int trans = 0;
    public int numberOfShades = 2;

    @Override
    public void readAttributes(Attributes attributes) {
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        // numberOfShades="5" with no trans gives trans 0 and numberOfShades 5; a non-numeric value
        // throws NumberFormatException.
        String numberOfShadesValue = attributes.getValue("", "numberOfShades");
        if (numberOfShadesValue != null) {
            numberOfShades = Integer.parseInt(numberOfShadesValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectCutout' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

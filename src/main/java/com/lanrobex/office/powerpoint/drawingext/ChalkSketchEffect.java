/*
 * Reads the optional trans and pressure attributes into ints that both default to 0. Any child
 * element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ChalkSketchEffect extends ElementNode {
    public int trans = 0;
    public int pressure = 0;

    @Override
    public void readAttributes(Attributes attributes) {
        // Each attribute is checked separately, so pressure="3" alone gives trans 0 and pressure
        // 3; a non-numeric value throws NumberFormatException.
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        String pressureValue = attributes.getValue("", "pressure");
        if (pressureValue != null) {
            pressure = Integer.parseInt(pressureValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectChalkSketch' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

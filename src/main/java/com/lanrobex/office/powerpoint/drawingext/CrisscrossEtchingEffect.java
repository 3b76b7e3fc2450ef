/*
 * Reads the optional trans and pressure attributes into ints with defaults 75 and 30. An absent
 * attribute leaves its default in place, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class CrisscrossEtchingEffect extends ElementNode {
    public int trans = 75;
    public int pressure = 30;

    @Override
    public void readAttributes(Attributes attributes) {
        // For example, pressure="10" alone gives trans 75 and pressure 10; a present non-integer
        // value throws NumberFormatException.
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
        throw new RuntimeException("Element 'CT_PictureEffectCrisscrossEtching' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

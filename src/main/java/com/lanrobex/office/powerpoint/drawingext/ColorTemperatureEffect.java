/*
 * Reads the optional colorTemp attribute into an int that defaults to 6500, and rejects every
 * child element.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ColorTemperatureEffect extends ElementNode {
    public int colorTemp = 6500;

    @Override
    public void readAttributes(Attributes attributes) {
        // colorTemp="4000" sets 4000 and absence keeps 6500, while a value like "4000K" throws
        // NumberFormatException.
        String colorTempValue = attributes.getValue("", "colorTemp");
        if (colorTempValue != null) {
            colorTemp = Integer.parseInt(colorTempValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectColorTemperature' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

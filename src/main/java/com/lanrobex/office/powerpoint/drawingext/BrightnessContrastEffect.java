/*
 * Reads the optional bright and contrast attributes into two ints that default to 0. Each is read
 * on its own, so one can be set without the other, and child elements are rejected.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BrightnessContrastEffect extends ElementNode {
    public int brightness = 0;
    public int contrast = 0;

    @Override
    public void readAttributes(Attributes attributes) {
        // The attribute name is bright, not brightness: with bright="20" and no contrast, the
        // result is brightness 20 and contrast 0.
        String brightnessValue = attributes.getValue("", "bright");
        if (brightnessValue != null) {
            brightness = Integer.parseInt(brightnessValue);
        }
        String contrastValue = attributes.getValue("", "contrast");
        if (contrastValue != null) {
            contrast = Integer.parseInt(contrastValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectBrightnessContrast' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

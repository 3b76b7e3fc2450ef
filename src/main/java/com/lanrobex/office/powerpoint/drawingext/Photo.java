/*
 * Wraps a single imgLayer child from the drawing 2010 namespace by creating a PictureLayer for it.
 * The element keeps no attributes, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Photo extends ElementNode {
    public PictureLayer imageLayer;

    /**
     * Left empty because nothing is read from the element; any attributes present are ignored.
     */
    @Override
    public void readAttributes(Attributes attributes) {

    }

    @Override
    public ElementNode findChild(String url, String localName) {
        if ("imgLayer".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            // A second imgLayer replaces the first, so only the last one is kept.
            imageLayer = new PictureLayer();

            return imageLayer;
        }
        throw new RuntimeException("Element 'CT_Photo' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        return findChild(null, uri);
    }
}

/*
 * Reads the optional trans and pencilSize attributes into ints with defaults 25 and 0. An absent
 * attribute keeps its default, and any child element throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class LineDrawingEffect extends ElementNode {
    public int trans = 25;
    public int pencilSize = 0;

    @Override
    public void readAttributes(Attributes attributes) {
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        // pencilSize="7" alone gives trans 25 and pencilSize 7; a present non-integer value throws
        // NumberFormatException.
        String pencilSizeValue = attributes.getValue("", "pencilSize");
        if (pencilSizeValue != null) {
            pencilSize = Integer.parseInt(pencilSizeValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectLineDrawing' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

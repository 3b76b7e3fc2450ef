/*
 * Reads the optional trans and grainSize attributes into ints with defaults 0 and 40. An absent
 * attribute keeps its default, and child elements throw.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class FilmGrainEffect extends ElementNode {
    public int trans = 0;
    public int grainSize = 40;

    @Override
    public void readAttributes(Attributes attributes) {
        String transValue = attributes.getValue("", "trans");
        if (transValue != null) {
            trans = Integer.parseInt(transValue);
        }
        // grainSize="20" alone gives trans 0 and grainSize 20; a present non-integer value throws
        // NumberFormatException.
        String grainSizeValue = attributes.getValue("", "grainSize");
        if (grainSizeValue != null) {
            grainSize = Integer.parseInt(grainSizeValue);
        }
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        throw new RuntimeException("Element 'CT_PictureEffectFilmGrain' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementNode createChild(String uri) {
        // Always throws, since it routes into findChild.
        return findChild(null, uri);
    }
}

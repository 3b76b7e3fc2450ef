/*
 * Parses a background-removal element: its t, b, l and r attributes become the four edge integers.
 * Each foregroundMark or backgroundMark child in the drawing 2010 namespace becomes a new mark
 * node, appended to the matching list in document order. Any other child name or namespace throws.
 */
package com.lanrobex.office.powerpoint.drawingext;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BackgroundRemovalEffect extends ElementNode {
    public int top;
    public int bottom;
    public int left;
    public int right;
    /**
     * Both lists start empty and are filled only by findChild, which appends one node per child
     * element, duplicates included.
     */
    public List foregroundMarks = new ArrayList();
    public List backgroundMarks = new ArrayList();

    @Override
    public void readAttributes(Attributes attributes) {
        // Each edge attribute is mandatory: a missing one reaches parseInt as null and throws
        // NumberFormatException.
        top = Integer.parseInt(attributes.getValue("", "t"));
        bottom = Integer.parseInt(attributes.getValue("", "b"));
        left = Integer.parseInt(attributes.getValue("", "l"));
        right = Integer.parseInt(attributes.getValue("", "r"));
    }

    @Override
    public ElementNode findChild(String url, String localName) {
        ElementNode result;

        if ("foregroundMark".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            result = new ForegroundMark();
            // The node is stored in the list before it is returned, so it stays in the list
            // whatever the caller does with it next.
            foregroundMarks.add(result);
        } else if ("backgroundMark".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/drawing/2010/main", url)) {
            result = new BackgroundMark();
            backgroundMarks.add(result);
        } else {
            throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemoval' sholdn't have child element '" + localName + "'!");
        }

        return result;
    }

    @Override
    public ElementNode createChild(String uri) {
        // Passes a null namespace, so whether either mark branch can match depends on how
        // nullSafeEquals compares null with the namespace string; otherwise it throws.
        return findChild(null, uri);
    }
}

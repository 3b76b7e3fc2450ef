/*
 * Represents an InkML canvasTransform. It reads an optional xml:id and the invertible flag, and
 * collects each mapping child into a list in document order.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CanvasTransform extends ElementNode {

    public String canvasTransformId;

    public List mappings;
    {
        mappings = new ArrayList();
    }

    /**
     * Stays false unless an invertible attribute is present and parses as true.
     */
    public boolean invertible = false;

    @Override
    public ElementNode findChild(String space, String localName) {
        if ("mapping".equals(localName) && nullSafeEquals("http://www.w3.org/2003/InkML", space)) {
            Mapping create = new Mapping();
            mappings.add(create);
            return create;
        }
        throw new RuntimeException("Element 'CanvasTransformType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _canvasTransformId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_canvasTransformId != null) {
            this.canvasTransformId = new String(_canvasTransformId);
        }

        String _invertible = attributes.getValue("", "invertible");
        if (_invertible != null) {
            // Accepts "true" in any letter case, or "1". So "TRUE" and "1" give true, while "0",
            // "false" and "yes" give false.
            this.invertible = Boolean.parseBoolean(_invertible) || "1".equals(_invertible);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}

/*
 * A node with no fields: it ignores all attributes and throws on any child element, so parsing it
 * keeps no data.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DecimalOrBooleanTable extends ElementNode {

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'DecimalTableOrBooleanTableType' sholdn't have child element '" + localName + "'!");
    }

    /**
     * Empty, so every attribute on this element is discarded.
     */
    @Override
    public void readAttributes(Attributes attributes) {

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}

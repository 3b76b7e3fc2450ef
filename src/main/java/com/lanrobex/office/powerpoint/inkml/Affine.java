/*
 * Captures the xml:id of an InkML affine element, null when absent, and throws from findChild, and
 * so from createChild, for any child element.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Affine extends ElementNode {

    public String affineId;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'AffineType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void readAttributes(Attributes attributes) {
        // xml:id lives in the XML namespace, so it is looked up by that URI rather than by the
        // empty one.
        String _affineId = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
        if (_affineId != null) {
            this.affineId = new String(_affineId);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}

/*
 * Records the type, encoding and href attributes of an InkML annotationXML element, each null when
 * absent, and accepts arbitrary nested markup beneath it.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

public class AnnotationXml extends ElementNode {

    public String type;

    public String encoding;

    public String href;

    /**
     * Every child, whatever its name or namespace, gets a fresh GenericElement that is neither
     * checked nor stored on this node, so nested content is tolerated but not kept here.
     */
    @Override
    public ElementNode findChild(String space, String localName) {
        return new GenericElement();
    }

    @Override
    public void readAttributes(Attributes attributes) {
        String _type = attributes.getValue("", "type");
        if (_type != null) {
            this.type = new String(_type);
        }

        String _encoding = attributes.getValue("", "encoding");
        if (_encoding != null) {
            this.encoding = new String(_encoding);
        }

        String _href = attributes.getValue("", "href");
        if (_href != null) {
            this.href = new String(_href);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}

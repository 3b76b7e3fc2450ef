/*
 * Collects an InkML annotation's type and encoding attributes and its character content, which
 * arrives through setText from the ElementHandler interface. The element takes no children, so
 * findChild throws for every name.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Annotation extends ElementNode implements ElementHandler {

    public String type;

    public String encoding;

    public String text;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'AnnotationType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // Successive calls concatenate, so the chunks "ab" then "cd" give "abcd"; text stays null
        // if setText is never called.
        this.text = (this.text != null ? this.text + s : s);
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

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}

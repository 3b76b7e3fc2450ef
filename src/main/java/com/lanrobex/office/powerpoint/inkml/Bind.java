/*
 * Holds the source, target, variable and column attributes of an InkML bind element as plain
 * strings, each null when absent. The element is a leaf, so findChild and createChild throw for
 * any child.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Bind extends ElementNode {

    public String source;

    public String target;

    public String variable;

    public String column;

    @Override
    public ElementNode findChild(String space, String localName) {
        throw new RuntimeException("Element 'BindType' sholdn't have child element '" + localName + "'!");
    }

    /**
     * Each attribute is optional and read on its own, so the order of these reads has no effect.
     * No value is validated or resolved against other elements.
     */
    @Override
    public void readAttributes(Attributes attributes) {
        String _source = attributes.getValue("", "source");
        if (_source != null) {
            this.source = new String(_source);
        }

        String _target = attributes.getValue("", "target");
        if (_target != null) {
            this.target = new String(_target);
        }

        String _column = attributes.getValue("", "column");
        if (_column != null) {
            this.column = new String(_column);
        }

        String _variable = attributes.getValue("", "variable");
        if (_variable != null) {
            this.variable = new String(_variable);
        }

    }

    @Override
    public ElementNode createChild(String localName) {
        return findChild(null, localName);
    }

}

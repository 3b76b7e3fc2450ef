/*
 * Parse node for an nary element: findChild maps naryPr, sub, sup and e children to new nodes
 * stored in naryPr, sub, sup and base, and returns the new node so the parser can fill it.
 * Children may come in any order, and an unknown child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * n-ary operator object (nary): its properties, lower limit (sub), upper limit (sup) and base (e).
 */
public class NaryOperator extends ElementNode {

    public NaryOperatorPr naryPr;
    public MathArg sub;
    public MathArg sup;
    public MathArg base;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        // A child that never appears leaves its field null, so readers must check each of the four
        // fields.
        ElementNode child;
        if ("naryPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.naryPr = new NaryOperatorPr();
            child = this.naryPr;
        } else if ("sub".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.sub = new MathArg();
            child = this.sub;
        } else if ("sup".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.sup = new MathArg();
            child = this.sup;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // Sending e again replaces base, and the earlier node is dropped.
            this.base = new MathArg();
            child = this.base;
        } else {
            throw new RuntimeException("Element 'CT_Nary' sholdn't have child element '" + localName + "'!");
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}

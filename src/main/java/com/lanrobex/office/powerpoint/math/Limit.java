/*
 * Builds the parse tree of a lower-limit object: each recognised child element gets a fresh node
 * that is stored in the matching field and returned so the parser fills it next; any other child
 * name stops parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Lower limit object (limLow): its properties, its base (e) and the limit below it (lim).
 */
public class Limit extends ElementNode {

    public LimitPr limitPr;
    public MathArg base;
    public MathArg limit;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        // Children are matched by local name plus the math namespace; a repeated child replaces
        // the node stored earlier, so only the last one of each kind stays reachable.
        if ("limLowPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.limitPr = new LimitPr();
            child = this.limitPr;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.base = new MathArg();
            child = this.base;
        } else if ("lim".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.limit = new MathArg();
            child = this.limit;
        } else {
            throw new RuntimeException("Element 'CT_LimLow' sholdn't have child element '" + localName + "'!");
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

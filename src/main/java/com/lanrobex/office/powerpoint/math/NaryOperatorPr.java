/*
 * Parse node for naryPr: findChild creates a node for a chr, limLoc, grow, subHide, supHide or
 * ctrlPr child, stores it in the field of the same name and returns it so the parser can read into
 * it. Fields stay null until their child appears, and a repeated child replaces the earlier node.
 * Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * n-ary properties (naryPr): operator character, limit location, grow, hidden limits, control properties.
 */
public class NaryOperatorPr extends ElementNode {

    public MathChar chr;
    public StringValue limLoc;
    /**
     * grow, subHide and supHide each get their own OnOff node, so the three flags are read
     * independently.
     */
    public OnOff grow;
    public OnOff subHide;
    public OnOff supHide;
    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("chr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.chr = new MathChar();
            child = this.chr;
        } else if ("limLoc".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.limLoc = new StringValue();
            child = this.limLoc;
        } else if ("grow".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.grow = new OnOff();
            child = this.grow;
        } else if ("subHide".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.subHide = new OnOff();
            child = this.subHide;
        } else if ("supHide".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.supHide = new OnOff();
            child = this.supHide;
        } else if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            throw new RuntimeException("Element 'CT_NaryPr' sholdn't have child element '" + localName + "'!");
        }
        return child;
    }

    /**
     * Attributes on naryPr itself are ignored; all its settings come from child elements.
     */
    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        return findChild(null, tagName);
    }
}

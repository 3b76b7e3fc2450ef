/*
 * Holds the properties of a fraction. findChild stores a type tag as a FractionType node and a
 * ctrlPr tag as a MathCtrlPr node, replacing any earlier node of the same kind. Any other tag
 * raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Fraction Properties
 */
public class FractionPr extends ElementNode {

    /**
     * Null until a type tag is seen; the fraction style text itself sits in the value field of
     * this node.
     */
    public FractionType type;
    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("type".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.type = new FractionType();
            child = this.type;
        } else if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            // The exception covers every tag other than type and ctrlPr.
            throw new RuntimeException("Element 'CT_FPr' sholdn't have child element '" + localName + "'!");            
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

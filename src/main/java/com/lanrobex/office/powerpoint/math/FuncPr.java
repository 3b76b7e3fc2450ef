/*
 * Holds the properties of a function application, which here consist only of control properties
 * from a ctrlPr tag. Any other child tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Function Properties
 */
public class FuncPr extends ElementNode {

    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // A repeated ctrlPr tag replaces the earlier node.
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            // Since only ctrlPr is accepted, every other tag ends parsing of this element with
            // this exception.
            throw new RuntimeException("Element 'CT_FuncPr' sholdn't have child element '" + localName + "'!");            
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

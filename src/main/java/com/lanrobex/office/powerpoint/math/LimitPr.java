/*
 * Holds the control properties of a limit object; ctrlPr is the one child accepted, and any other
 * child name ends parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Lower or upper limit properties (limLowPr, limUppPr): only the control properties.
 */
public class LimitPr extends ElementNode {

    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // A second ctrlPr replaces the first, and ctrlPr stays null when the element has none.
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            throw new RuntimeException("Element 'CT_LimPr' sholdn't have child element '" + localName + "'!");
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

/*
 * Wraps one column description of a matrix; mcPr is the single child it accepts, stored in props
 * and returned for the parser to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Matrix column (mc): its properties (mcPr).
 */
public class MatrixColumn extends ElementNode {

    public MatrixColumnPr props;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("mcPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.props = new MatrixColumnPr();
            child = this.props;
        } else {
            // Any other child ends parsing here; props stays null when no mcPr was read and holds
            // the last one when several were.
            throw new RuntimeException("Element 'CT_MC' sholdn't have child element '" + localName + "'!");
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

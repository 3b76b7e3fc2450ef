/*
 * Parses a matrix object: mPr fills arrayPr, each mr gets a new MatrixRow appended to rows and
 * returned for the parser to fill, and any other child raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Matrix object (m): its properties (mPr) and its rows (mr), in document order.
 */
public class Matrix extends ElementNode {

    public MatrixPr arrayPr;
    public List rows = new ArrayList();

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("mPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.arrayPr = new MatrixPr();
            child = this.arrayPr;
        } else if ("mr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // Rows are added as they are met, so rows.size() is the count of mr elements read and
            // index 0 is the first row in the document; a second mPr instead replaces arrayPr.
            child = new MatrixRow();
            rows.add(child);
        } else {
            throw new RuntimeException("Element 'CT_M' sholdn't have child element '" + localName + "'!");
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

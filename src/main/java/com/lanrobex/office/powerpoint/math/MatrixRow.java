/*
 * Parse node for a matrix row: each e child becomes a new MathArg appended to cells, so the cells
 * keep document order, and any other child stops the parse with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Matrix row (mr): one argument (e) per cell, in document order.
 */
public class MatrixRow extends ElementNode {

    /**
     * Raw list of MathArg nodes; a row with no e children leaves it empty.
     */
    public List cells = new ArrayList();

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            child = new MathArg();
            cells.add(child);
        } else {
            throw new RuntimeException("Element 'CT_MR' sholdn't have child element '" + localName + "'!");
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

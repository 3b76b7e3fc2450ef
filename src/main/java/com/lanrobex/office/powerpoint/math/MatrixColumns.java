/*
 * Collects the column descriptions of a matrix: each mc child becomes a new MatrixColumn appended
 * to value, and any other child name raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Matrix columns (mcs): one column description (mc) per entry of value, in document order.
 */
public class MatrixColumns extends ElementNode {

    public List value = new ArrayList();

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("mc".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            child = new MatrixColumn();
            // Appending keeps document order, so with two mc elements value.get(0) is the first
            // and value.get(1) the second; with none, value stays empty.
            value.add(child);
        } else {
            throw new RuntimeException("Element 'CT_MCS' sholdn't have child element '" + localName + "'!");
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

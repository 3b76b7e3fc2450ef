package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Matrix column properties (mcPr): how many columns it describes (count) and their justification (mcJc).
 */
public class MatrixColumnPr extends ElementNode {

    public IntegerValue count;
    public XAlign mcJc;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("count".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.count = new IntegerValue();
            child = this.count;
        } else if ("mcJc".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.mcJc = new XAlign();
            child = this.mcJc;
        } else {
            throw new RuntimeException("Element 'CT_MCPr' sholdn't have child element '" + localName + "'!");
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

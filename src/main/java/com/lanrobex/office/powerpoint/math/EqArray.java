/*
 * Builds the parsed form of an equation array. An eqArrPr tag fills the single properties field,
 * and each 'e' tag becomes one MathArg appended to a list in document order. Any other tag raises
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Equation Array Object
 */
public class EqArray extends ElementNode {

    public EqArrayPr eqArrPr;
    /**
     * One entry per 'e' tag. Three rows in the source give a list of size three, with row 0 first.
     */
    public List elements = new ArrayList();

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("eqArrPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.eqArrPr = new EqArrayPr();
            child = this.eqArrPr;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // The new argument is added to the list before it is returned, so it is recorded even
            // if its own content is filled in later.
            child = new MathArg();
            elements.add(child);
        } else {
            throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + localName + "'!");            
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

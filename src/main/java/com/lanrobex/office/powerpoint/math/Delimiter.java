/*
 * Builds the parsed form of a delimiter element. findChild turns each math-namespace child tag
 * into a new node: a dPr tag goes into the single properties field, and every 'e' tag is appended
 * to a list. Any other tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Delimiter Object
 */
public class Delimiter extends ElementNode {

    public DelimiterPr delimiterPr;
    /**
     * Raw list of MathArg nodes in the order their 'e' tags arrive. It starts empty and is only
     * ever appended to, so index 0 holds the first argument.
     */
    public List elements = new ArrayList();

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("dPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // A second dPr tag replaces the earlier properties node instead of merging into it.
            this.delimiterPr = new DelimiterPr();
            child = this.delimiterPr;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            child = new MathArg();
            elements.add(child);
        } else {
            throw new RuntimeException("Element 'CT_D' sholdn't have child element '" + localName + "'!");            
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        // Passes the bare tag name with a null namespace, so whether a tag matches here depends on
        // how nullSafeEquals compares null with the math namespace URI.
        return findChild(null, tagName);
    }
}

/*
 * Holds the properties of a delimiter, one field per recognised math-namespace child tag.
 * findChild creates a fresh node for the tag, stores it in the matching field and returns it so
 * the caller can fill it in. Any other tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Delimiter Properties
 */
public class DelimiterPr extends ElementNode {

    /**
     * The begin, separator and end characters are each a separate MathChar whose text comes from
     * its own val attribute when that node reads its attributes.
     */
    public MathChar begChr;
    public MathChar sepChr;
    public MathChar endChr;
    /**
     * Stays null unless a grow tag appears, so code reading these fields must treat null as "not
     * given".
     */
    public OnOff grow;
    public Shape shape;
    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("begChr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // Each branch replaces its field, so if a tag repeats, the last occurrence wins; for
            // example, two begChr tags leave only the second node in begChr.
            this.begChr = new MathChar();
            child = this.begChr;
        } else if ("sepChr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.sepChr = new MathChar();
            child = this.sepChr;
        } else if ("endChr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.endChr = new MathChar();
            child = this.endChr;
        } else if ("grow".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.grow = new OnOff();
            child = this.grow;
        } else if ("shp".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // The tag is named shp, but the node is stored in the shape field; the tag string, not
            // the field name, is what has to match.
            this.shape = new Shape();
            child = this.shape;
        } else if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            // The exception stops parsing of this element at the first tag outside the six listed
            // above.
            throw new RuntimeException("Element 'CT_DPr' sholdn't have child element '" + localName + "'!");            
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

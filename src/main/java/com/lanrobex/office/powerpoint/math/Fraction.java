/*
 * Builds the parsed form of a fraction. findChild creates one node per recognised math-namespace
 * tag: fPr for the properties, num for the numerator and den for the denominator. Each node is
 * stored in its own field and returned for further filling; any other tag raises a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Fraction Object
 */
public class Fraction extends ElementNode {

    public FractionPr fractionPr;
    /**
     * Both numerator and denominator are MathArg nodes and stay null until their tags arrive, so a
     * fraction missing den has a null denominator.
     */
    public MathArg numerator;
    public MathArg denominator;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("fPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.fractionPr = new FractionPr();
            child = this.fractionPr;
        } else if ("num".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // The tag names num and den decide the role; the order in which they appear does not,
            // since each goes to a fixed field.
            this.numerator = new MathArg();
            child = this.numerator;
        } else if ("den".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.denominator = new MathArg();
            child = this.denominator;
        } else {
            // The exception covers every tag except fPr, num and den.
            throw new RuntimeException("Element 'CT_F' sholdn't have child element '" + localName + "'!");            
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

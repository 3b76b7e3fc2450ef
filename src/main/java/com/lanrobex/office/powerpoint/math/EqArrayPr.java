/*
 * Holds the properties of an equation array. findChild maps each recognised math-namespace tag to
 * a new node, stores it in the matching field and returns it, and each tag's value is later read
 * by that node itself. A repeated tag overwrites the earlier node, and an unrecognised tag raises
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Equation Array Properties
 */
public class EqArrayPr extends ElementNode {

    public YAlign baseJc;
    public OnOff maxDist;
    public OnOff objDist;
    /**
     * Filled from the rSpRule tag; this rule node and rowSpacing below are separate nodes, and
     * nothing here links one to the other.
     */
    public SpacingRule rowSpacingRule;
    /**
     * Filled from the rSp tag, whose value is parsed by UnsignedInteger.
     */
    public UnsignedInteger rowSpacing;
    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        // baseJc is a YAlign node, not a string; its alignment value lives inside that node.
        if ("baseJc".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.baseJc = new YAlign();
            child = this.baseJc;
        } else if ("maxDist".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // maxDist and objDist are both OnOff nodes but come from different tags, so their
            // branches must stay distinct.
            this.maxDist = new OnOff();
            child = this.maxDist;
        } else if ("objDist".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.objDist = new OnOff();
            child = this.objDist;
        } else if ("rSpRule".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.rowSpacingRule = new SpacingRule();
            child = this.rowSpacingRule;
        } else if ("rSp".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.rowSpacing = new UnsignedInteger();
            child = this.rowSpacing;
        } else if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            // Tags are matched exactly and case-sensitively, so a tag like rsp instead of rSp
            // falls through to this exception.
            throw new RuntimeException("Element 'CT_EqArrPr' sholdn't have child element '" + localName + "'!");            
        }
        return child;
    }

    @Override
    public void readAttributes(Attributes attributes) {
    }

    @Override
    public ElementNode createChild(String tagName) {
        // Passes the bare tag name with a null namespace; matching then depends on how
        // nullSafeEquals handles a null namespace.
        return findChild(null, tagName);
    }
}

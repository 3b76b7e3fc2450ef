/*
 * Holds the properties of a group character. findChild maps chr, pos, vertJc and ctrlPr tags to
 * new nodes, stores each in its field and returns it so the node can read its own attributes. A
 * repeated tag overwrites the earlier node, and any other tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Group Character Properties
 */
public class GroupChrPr extends ElementNode {

    public MathChar chr;
    /**
     * pos and vertJc share the TopBottom type, so only the tag name decides which field receives
     * the node.
     */
    public TopBottom pos;
    public TopBottom vertJc;
    public MathCtrlPr ctrlPr;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("chr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // The character text is not read here; it comes from the val attribute that the
            // MathChar node reads.
            this.chr = new MathChar();
            child = this.chr;
        } else if ("pos".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.pos = new TopBottom();
            child = this.pos;
        } else if ("vertJc".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.vertJc = new TopBottom();
            child = this.vertJc;
        } else if ("ctrlPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.ctrlPr = new MathCtrlPr();
            child = this.ctrlPr;
        } else {
            // The exception is raised for any tag besides the four listed above.
            throw new RuntimeException("Element 'CT_GroupChrPr' sholdn't have child element '" + localName + "'!");            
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

/*
 * Builds the parsed form of a group-character element. findChild stores groupChrPr as the
 * properties node and 'e' as the single argument, each replacing any earlier node of the same tag.
 * Any other tag raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Group Character Object
 */
public class GroupChr extends ElementNode {

    public GroupChrPr groupChrPr;
    public MathArg argument;

    @Override
    public ElementNode findChild(String nsUri, String localName) {
        ElementNode child;
        if ("groupChrPr".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            this.groupChrPr = new GroupChrPr();
            child = this.groupChrPr;
        } else if ("e".equals(localName) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
            // Only one argument is kept; a second 'e' tag overwrites this field.
            this.argument = new MathArg();
            child = this.argument;
        } else {
            // The exception covers every tag except groupChrPr and e.
            throw new RuntimeException("Element 'CT_GroupChr' sholdn't have child element '" + localName + "'!");            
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

/*
 * Holds the properties of a math argument, and its only accepted child is argument size. findChild
 * creates that node, keeps it in argSize and returns it for the caller to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MathArgPr extends ElementNode {

    public MathInteger argSize;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("argSz".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathInteger math = new MathInteger();
            // A second argSz child replaces the first in this field.
            argSize = math;
            node = math;
        } else {
            throw new RuntimeException("Element 'CT_OMathArgPr' sholdn't have child element '" + name + "'!");
        }
        return node;
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }
    
	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}

/*
 * Leaf node that keeps the val attribute of a math justification element. It takes no children, so
 * findChild always throws.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MathJustification extends ElementNode {

    public String value;

    @Override
    public ElementNode findChild(String uri, String name) {
        throw new RuntimeException("Element 'CT_OMathJc' sholdn't have child element '" + name + "'!");
    }

    @Override
    public void readAttributes(Attributes attrs) {
        String s = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // When the attribute is absent, value stays null. new String gives the field its own
        // String object.
        if (s != null) {
            value = new String(s);
        }
    }
    
	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}

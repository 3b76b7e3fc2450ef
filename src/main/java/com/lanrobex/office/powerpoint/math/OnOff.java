/*
 * Leaf node that keeps the val attribute of an on/off switch element in the math namespace. It
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class OnOff extends ElementNode {

    public String value;

    @Override
    public ElementNode findChild(String uri, String name) {
        throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '" + name + "'!");
    }

    @Override
    public void readAttributes(Attributes attrs) {
        // Only the math-namespace val attribute is read. If it is missing, value remains null, so
        // an element without it can be told apart from one that sets it.
        String s = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        if (s != null) {
            value = new String(s);
        }
    }
    
	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}

/*
 * Builds the tree node for a math accent element while XML is read. findChild turns each child
 * element into a new node, keeps it in a field and returns it so the caller can fill it. Only the
 * accent properties child and the base argument are accepted.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Accent extends ElementNode {

    public AccentProps accentProperties;
    public MathArg base;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("accPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            AccentProps accentPro = new AccentProps();
            accentProperties = accentPro;
            node = accentPro;
        } else if ("e".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            base = math;
            node = math;
        } else {
            // Any other child aborts reading with an unchecked exception, as does a known name in
            // another namespace.
            throw new RuntimeException("Element 'CT_Acc' sholdn't have child element '" + name + "'!");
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

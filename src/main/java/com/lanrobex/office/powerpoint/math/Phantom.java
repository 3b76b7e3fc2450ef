/*
 * Builds the node for a math phantom element. findChild accepts its properties child and its base
 * argument, creates the matching node, keeps it in a field and returns it for the caller to fill.
 * Any other child aborts reading with an exception.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Phantom extends ElementNode {

    public PhantomProperties phantomProperties;
    public MathArg base;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("phantPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            PhantomProperties phantomPro = new PhantomProperties();
            phantomProperties = phantomPro;
            node = phantomPro;
        } else if ("e".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            base = math;
            node = math;
        } else {
            throw new RuntimeException("Element 'CT_Phant' sholdn't have child element '" + name + "'!");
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

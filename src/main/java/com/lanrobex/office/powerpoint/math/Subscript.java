/*
 * Builds a math subscript node. findChild accepts its properties, a base argument and a subscript
 * argument, builds each node, keeps it in its own field and returns it for the caller to fill. Any
 * other child aborts reading with an exception.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Subscript extends ElementNode {

    public SubScriptPr subscriptProperties;
    public MathArg base;
    public MathArg subscript;

    @Override
    public ElementNode findChild(String uri, String name) {
        ElementNode node;
        if ("sSubPr".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            SubScriptPr subscriptPro = new SubScriptPr();
            subscriptProperties = subscriptPro;
            node = subscriptPro;
        } else if ("e".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            base = math;
            node = math;
        } else if ("sub".equals(name) && nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            MathArg math = new MathArg();
            subscript = math;
            node = math;
        } else {
            throw new RuntimeException("Element 'CT_SSub' sholdn't have child element '" + name + "'!");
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

/*
 * Models a superscript element of the Office math namespace. findChild sends sSupPr to a
 * SuperScriptPr node and sends e and sup to the base and sup MathArg fields, storing each new node
 * and returning it for filling.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SuperScript extends ElementNode {
	/**
	 * Although it is named subSupPr, this field holds a SuperScriptPr and is set from the sSupPr
	 * child.
	 */
	public SuperScriptPr subSupPr;
	public MathArg base;
	public MathArg sup;

	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("sSupPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)) {
			subSupPr = new SuperScriptPr();
			node = subSupPr;
		} else if ("e".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			base = new MathArg();
			node = base;
		} else if ("sup".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			sup = new MathArg();
			node = sup;
		}
		else{
			// A sub child is rejected here as well.
			throw new RuntimeException("Element 'CT_SSup' sholdn't have child element '" + localName + "'!");
		}
		return node;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// do nothing
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}

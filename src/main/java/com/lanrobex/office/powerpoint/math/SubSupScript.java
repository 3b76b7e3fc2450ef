/*
 * Models a combined subscript-superscript element of the Office math namespace. findChild routes
 * each child by name: sSubSupPr goes to the properties node, and e, sub and sup go to three
 * separate MathArg fields. Each node is created fresh, stored and returned, so its content fills
 * that field.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SubSupScript extends ElementNode {
	public SubSupScriptPr subSupPr;
	/**
	 * base, sub and sup share one type and differ only in the child name that fills them.
	 */
	public MathArg base;
	public MathArg sub;
	public MathArg sup;

	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("sSubSupPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			subSupPr = new SubSupScriptPr();
			node = subSupPr;
		} else if ("e".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			base = new MathArg();
			node = base;
		} else if ("sub".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			sub = new MathArg();
			node = sub;
		} else if ("sup".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			sup = new MathArg();
			node = sup;
		}
		else{
			throw new RuntimeException("Element 'CT_SSubSup' sholdn't have child element '" + localName + "'!");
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

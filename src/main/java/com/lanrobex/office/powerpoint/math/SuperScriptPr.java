/*
 * Models superscript properties of the Office math namespace, whose only child is ctrlPr;
 * findChild creates it, stores it in the field and returns it.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SuperScriptPr extends ElementNode {

	public MathCtrlPr ctrlPr;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		if ("ctrlPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
						ctrlPr = new MathCtrlPr();
						return ctrlPr;

		}
		// Any other child, or a ctrlPr in another namespace, throws.
		throw new RuntimeException("Element 'CT_SSupPr' sholdn't have child element '" + localName + "'!");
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

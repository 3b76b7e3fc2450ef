/*
 * Models the accent-properties element of the Office math namespace. findChild builds a chr or
 * ctrlPr child, stores it in a field and returns that same object, so filling the returned node
 * also fills the field.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AccentProps extends ElementNode {
	public MathChar chr;
	public MathCtrlPr ctrlPr;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("chr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			chr = new MathChar();
			node = chr;
		} else if ("ctrlPr".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			ctrlPr = new MathCtrlPr();
			node = ctrlPr;
		} else{
			// Any other name stops this element with an unchecked exception.
			throw new RuntimeException("Element 'CT_AccPr' sholdn't have child element '" + localName + "'!");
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

/*
 * Models a box element of the Office math namespace. findChild turns a boxPr child into
 * MathBoxProps and an e child into the base MathArg, keeping each in a field and returning it for
 * filling.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MathBox extends ElementNode {
	public MathBoxProps boxPr;
	/**
	 * Base argument, null until an e child is found.
	 */
	public MathArg base;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("boxPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			boxPr = new MathBoxProps();
			node = boxPr;
		} else if ("e".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			base = new MathArg();
			node = base;
		} else{
			// Every other child name throws RuntimeException.
			throw new RuntimeException("Element 'CT_Box' sholdn't have child element '" + localName + "'!");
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

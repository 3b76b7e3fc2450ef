/*
 * Models a border-box element of the Office math namespace. findChild creates the borderBoxPr
 * properties child or the e base argument, stores it in the matching field and returns that same
 * node, so its content lands in the field.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BorderBox extends ElementNode {
public BorderBoxProps borderBoxPr;
public MathArg base;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("borderBoxPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			borderBoxPr = new BorderBoxProps();
			node = borderBoxPr;
		} else if ("e".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			base = new MathArg();
			node = base;
		} else{
			// Only those two child names are accepted; anything else throws RuntimeException.
			throw new RuntimeException("Element 'CT_BorderBox' sholdn't have child element '" + localName + "'!");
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

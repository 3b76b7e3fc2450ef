/*
 * Models a bar element of the Office math namespace. findChild creates either its properties child
 * (barPr) or its base argument (e), keeps it in a field and returns the same object for the caller
 * to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Bar extends ElementNode {
	public BarProps barPr;
	public MathArg base;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("barPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			barPr = new BarProps();
			node = barPr;
		} else if ("e".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			base = new MathArg();
			node = base;
		} else{
			throw new RuntimeException("Element 'CT_Bar' sholdn't have child element '" + localName + "'!");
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

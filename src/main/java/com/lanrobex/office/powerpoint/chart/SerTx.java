/*
 * Holds a series title, read from a strRef reference child and/or a v text child. The two fields
 * are independent, so either may be null. The element has no attributes, and other child names
 * throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SerTx extends ElementNode {
	
	public StrRef strRef;

	public XstringText v;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("strRef".equals(name)) {
			strRef = new StrRef();
			return strRef;
		} else if ("v".equals(name)) {
			v = new XstringText();
			return v;
		} else
			throw new RuntimeException("Element 'CT_SerTx' sholdn't have child element '" + name + "'!");
		
	}

	
}

/*
 * Models bar properties of the Office math namespace. A pos child becomes a TopBottom node and a
 * ctrlPr child becomes a MathCtrlPr node; each is stored in its field and returned for filling.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BarProps extends ElementNode {
public TopBottom pos;
public MathCtrlPr ctrlPr;

	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		if ("pos".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			pos = new TopBottom();
			node = pos;
		} else if ("ctrlPr".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			ctrlPr = new MathCtrlPr();
			node = ctrlPr;
		} else{
			// No other child is allowed, and the message names the rejected local name.
			throw new RuntimeException("Element 'CT_BarPr' sholdn't have child element '" + localName + "'!");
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

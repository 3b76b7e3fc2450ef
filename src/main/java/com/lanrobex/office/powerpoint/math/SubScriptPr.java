/*
 * Models subscript properties of the Office math namespace. Its only accepted child is ctrlPr,
 * which findChild creates, keeps in ctrlPr and returns for filling.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SubScriptPr extends ElementNode {
	public MathCtrlPr ctrlPr;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		if ("ctrlPr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
						ctrlPr = new MathCtrlPr();
						return ctrlPr;

		}
		// Reached for any name other than ctrlPr, or for ctrlPr outside the math namespace.
		throw new RuntimeException("Element 'CT_SSubPr' sholdn't have child element '" + localName + "'!");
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

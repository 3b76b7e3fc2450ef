/*
 * Models properties of the combined subscript-superscript element. An alnScr child becomes the
 * OnOff field alignScript and a ctrlPr child becomes the MathCtrlPr field; each is returned for
 * the caller to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SubSupScriptPr extends ElementNode {
	public OnOff alignScript;
	public MathCtrlPr ctrlPr;
	
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		ElementNode node;
		// The child is named alnScr while the field is named alignScript, so lookups must use the
		// element name.
		if ("alnScr".equals(localName) 
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			alignScript = new OnOff();
			node = alignScript;
		} else if ("ctrlPr".equals(localName)
				&& nullSafeEquals("http://schemas.openxmlformats.org/officeDocument/2006/math", nsUri)){
			ctrlPr = new MathCtrlPr();
			node = ctrlPr;
		} else{
			throw new RuntimeException("Element 'CT_SSubSupPr' sholdn't have child element '" + localName + "'!");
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

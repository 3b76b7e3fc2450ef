/*
 * Models the leaf element checked as CT_Style in the Office math namespace; readAttributes copies
 * its val attribute into value.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class StyleValue extends ElementNode {
	public String value;

	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// The lookup uses the namespace URI and the local name, so an unprefixed val is not found
		// and value stays null.
		String  val = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		if(val != null){
			this.value = new String(val);			
		}
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}

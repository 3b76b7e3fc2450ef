/*
 * Holds the relationship id read from the id attribute in the Office relationships namespace;
 * children are rejected.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RelId extends ElementNode {
	
	public String relId;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// The attribute is required: when it is absent, getValue returns null and new String(null)
		// throws a NullPointerException.
		this.relId = new String(valAtt);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_RelId' sholdn't have child element '" + name + "'!");
	}

	
}

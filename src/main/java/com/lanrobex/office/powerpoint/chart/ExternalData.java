/*
 * Parses the link to external chart data: an id attribute in the relationships namespace, plus
 * autoUpdate, the only child it accepts.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ExternalData extends ElementNode {
	/*
	 * Reads the CT_ExternalData element: the relationship id of the linked
	 * data and its autoUpdate child.
	 */
	public String id;
	public BooleanValue autoUpdate;

	@Override
	public void readAttributes(Attributes attributes) {
		// Looked up with the relationships namespace URI rather than the empty namespace the chart
		// attributes use, so an unprefixed id attribute is not found.
		String str=attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id=new String(str);
	}

	@Override
	public ElementNode createChild(String localName) {
		if("autoUpdate".equals(localName)){
			autoUpdate=new BooleanValue();
			return autoUpdate;
		}
		else
			throw new RuntimeException(
					"Element 'CT_ExternalData' sholdn't have child element '"
							+ localName + "'!");
	}
}

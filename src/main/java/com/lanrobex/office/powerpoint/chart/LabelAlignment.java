package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads the category label alignment; "ctr" when the val attribute is missing.
 */
public class LabelAlignment extends ElementNode {

	public String value = "ctr";

	@Override
	public ElementNode createChild(String localName) {
		// Leaf element; any child throws.
		throw new RuntimeException(
				"Element 'CT_LblAlgn' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Reads val in no namespace and stores it as written; without it the value stays ctr.
		String str = attributes.getValue("", "val");
		if (str != null)
			value = new String(str);
	}
}

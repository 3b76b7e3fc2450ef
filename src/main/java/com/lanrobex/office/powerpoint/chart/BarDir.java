package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads the bar direction ("bar" or "col"); "col" when the val attribute is missing.
 */
public class BarDir extends ElementNode {

	public String value = "col";

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_BarDir' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Only val with no namespace is read; "col" stays when it is absent. The text is kept
		// without a check.
		String str = attributes.getValue("", "val");
		if (str != null)
			value = new String(str);
	}
}

package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads a layout target or mode ("inner"/"outer", "edge"/"factor"); "factor" when the val attribute
 * is missing.
 */
public class LayoutMode extends ElementNode {

	/**
	 * The same class serves layoutTarget and the x, y, w and h modes, so this one default applies
	 * to all of them.
	 */
	public String value = "factor";

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_LayoutMode' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str = attributes.getValue("", "val");
		if (str != null)
			value = new String(str);
	}
}

package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * One cached number point; its index comes from the required "idx" attribute and its own number
 * format from the optional "formatCode" attribute.
 */
public class NumPoint extends ElementNode {

	public long idx;

	public String formatCode;

	public XstringText value;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		// idx is required: if it is missing, Long.parseLong gets null and throws
		// NumberFormatException, as it also does for non-numeric text.
		valAtt = atts.getValue("", "idx");
		this.idx = Long.parseLong(valAtt);
		// formatCode is optional and stays null when absent.
		valAtt = atts.getValue("", "formatCode");
		if (valAtt != null) {
			this.formatCode = new String(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// Only a "v" child is accepted; a second v replaces the first.
		if ("v".equals(name)) {
			value = new XstringText();
			return value;
		} else
			throw new RuntimeException("Element 'CT_NumVal' sholdn't have child element '" + name + "'!");
	}
}

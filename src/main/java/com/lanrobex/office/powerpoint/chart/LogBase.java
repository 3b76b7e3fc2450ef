/*
 * A leaf node for a log base element, read only from its attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the "val" attribute, the base of a logarithmic scale.
 */
public class LogBase extends ElementNode {

	/**
	 * Stays 0.0 when val is missing, since no other default is set.
	 */
	public double value;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			// Double.parseDouble throws NumberFormatException on text such as "ten", and accepts
			// forms like "1e1", which gives 10.0.
			this.value = Double.parseDouble(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LogBase' sholdn't have child element '" + name + "'!");
	}

}

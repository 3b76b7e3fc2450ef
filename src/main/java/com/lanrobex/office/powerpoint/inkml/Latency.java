/*
 * Leaf node holding a latency as a BigDecimal parsed from its value attribute; it rejects every
 * child.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * Node of a LatencyType element; reads its required decimal value attribute.
 **/
public class Latency extends ElementNode {
	public BigDecimal value;

	@Override
	public ElementNode findChild(String ns, String name) {
		throw new RuntimeException("Element 'LatencyType' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Parsed through a double, so "1e3" becomes 1000.0. A missing value throws
		// NullPointerException, and non-numeric text throws NumberFormatException.
		this.value = BigDecimal.valueOf(Double.parseDouble(attributes.getValue("", "value")));
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}

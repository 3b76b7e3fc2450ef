/*
 * Leaf node that reads a sample rate, made of an optional uniform flag and a required decimal
 * value.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * Node of a SampleRateType element; uniform defaults to true, value is required.
 **/
public class SampleRate extends ElementNode {
	public BigDecimal value;
	public boolean uniform = true;

	@Override
	public ElementNode findChild(String ns, String name) {
		throw new RuntimeException("Element 'SampleRateType' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("", "uniform");
		if (tmpvar != null)
			this.uniform = Boolean.parseBoolean(tmpvar) || "1".equals(tmpvar);
		// Runs after uniform, so a missing value throws NullPointerException with uniform already
		// set.
		this.value = BigDecimal.valueOf(Double.parseDouble(attributes.getValue("", "value")));
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}

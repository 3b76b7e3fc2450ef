/*
 * Leaf node for one source property, with a required name and value, optional units and no
 * children.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * Node of a SourcePropertyType element; name and value are required, units optional.
 **/
public class SourceProperty extends ElementNode {
	public String name;
	public BigDecimal value;
	public String units;

	@Override
	public ElementNode findChild(String ns, String name) {
		throw new RuntimeException("Element 'SourcePropertyType' sholdn't have child element '"
				+ name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("", "name");
		// A missing name throws NullPointerException before value or units are read.
		this.name = new String(tmpvar);

		// Parsed through a double, so "2.50" is stored as 2.5. Non-numeric text throws
		// NumberFormatException.
		this.value = BigDecimal.valueOf(Double.parseDouble(attributes.getValue("", "value")));

		// units stays null when absent.
		tmpvar = attributes.getValue("", "units");
		if (tmpvar != null)
			this.units = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}

}

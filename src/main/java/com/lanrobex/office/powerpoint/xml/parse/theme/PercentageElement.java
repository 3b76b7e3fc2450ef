package com.lanrobex.office.powerpoint.xml.parse.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.model.attribute.AngleUnit;

import org.xml.sax.Attributes;

/**
 * Colour transform element with a value ("val", in thousandths of a percent or 60000ths of a degree); type names the transform.
 */
public class PercentageElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	public AngleUnit type;
	/**
	 * Raw val as written, unscaled: 50000 means 50 percent and 5400000 means 90 degrees.
	 */
	public int value;

	/**
	 * The creator fixes the type, and this class never inspects it.
	 */
	public PercentageElement(AngleUnit type) {
		this.type = type;
	}

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_Percentage' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// "val" is required; a missing or non-integer value throws NumberFormatException.
		value = Integer.parseInt(attributes.getValue("val"));
	}
}

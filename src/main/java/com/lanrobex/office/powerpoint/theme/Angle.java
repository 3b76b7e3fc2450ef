/*
 * Reads an integer 'val' from an element with no children and pairs it with an AngleUnit that the
 * constructor's caller chooses, since the unit is never read from the XML.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.model.attribute.AngleUnit;

import org.xml.sax.Attributes;

public class Angle extends ElementNode {

	public int value;
	public AngleUnit unit;

	public Angle(AngleUnit unit) {
		this.unit = unit;
	}

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_Angle' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String val = attributes.getValue("val");
		// If 'val' is missing, Integer.parseInt receives null and throws NumberFormatException.
		value = Integer.parseInt(val);
	}

}

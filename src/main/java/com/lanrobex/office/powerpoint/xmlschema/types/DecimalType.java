/*
 * Holds an element's text as an exact decimal. Attributes are ignored, and any child element
 * throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class DecimalType extends ElementNode implements ElementHandler {

	public BigDecimal value;

	@Override
	public void setText(String text) {
		// BigDecimal keeps the written scale, so "1.50" keeps scale 2 and is not equal to "1.5"
		// under equals; malformed text throws NumberFormatException.
		value = new BigDecimal(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'decimalType' sholdn't have child element '" + uri + "'!");
	}
	
}

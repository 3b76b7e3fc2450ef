/*
 * Captures the text content of an element through ElementHandler's setText; it reads no attributes
 * and throws on any child tag.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GuidType extends ElementNode implements ElementHandler {

	public String value;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'ST_GuidType' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void setText(String s) {
		// Each call overwrites value, so only the last text passed in is kept; value stays null if
		// setText is never called.
		value = s;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

/*
 * Holds an element's text as a boolean. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BooleanType extends ElementNode implements ElementHandler {

	public boolean value;

	@Override
	public void setText(String text) {
		// parseBoolean ignores case, so "true" and "TRUE" give true, and "1" is accepted too; "0",
		// "false", null and any other text give false.
		value = Boolean.parseBoolean(text) || "1".equals(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'booleanType' sholdn't have child element '" + uri + "'!");
	}
	
}

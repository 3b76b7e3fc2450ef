/*
 * Holds an element's text and its xml:lang attribute. Any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SimpleLiteral extends ElementNode implements ElementHandler {

	public String value;
	public String lang;

	@Override
	public void setText(String text) {
		// Each call replaces the earlier text rather than appending to it.
		this.value = text;
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// The attribute is looked up by the XML namespace URI and local name, so lang stays null
		// when the element carries none.
		String lang = attrs.getValue("http://www.w3.org/XML/1998/namespace", "lang");
		if (lang != null) {
			this.lang = new String(lang);
		}
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'SimpleLiteral' sholdn't have child element '" + uri + "'!");
	}

}

/*
 * Models a math text run. It rejects children, keeps the xml:space attribute in space and, as an
 * ElementHandler, gathers character data into text.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Text extends ElementNode implements ElementHandler{
	public String space;
	
	public String text;
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setText(String c) {
		// Chunks are appended in the order they arrive, so text split across several calls ends up
		// joined; for example, "ab" then "c" gives "abc".
		text = text==null?c:text + c;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String  val = attributes.getValue("http://www.w3.org/XML/1998/namespace", "space");
		if(val != null){
			this.space = new String(val);			
		}
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}

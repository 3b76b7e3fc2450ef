/*
 * Accepts any content under an extension entry, so unknown extension markup never makes parsing
 * fail here.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ExtensionItem extends ElementNode {
	/*
	 * Reads a single extension: its "uri" attribute and any children, kept
	 * as generic elements.
	 */
	public String uri;
	public List<ElementNode> children=new ArrayList<ElementNode>();

	@Override
	public void readAttributes(Attributes attributes) {
		String str=attributes.getValue("", "uri");
		// uri stays null when the attribute is missing.
		if(str!=null)
			uri=new String(str);
	}

	@Override
	public ElementNode createChild(String localName) {
		// Each child becomes a new GenericElement whatever its name, appended in document order.
		GenericElement child=new GenericElement();
		children.add(child);
		return child;
	}

}

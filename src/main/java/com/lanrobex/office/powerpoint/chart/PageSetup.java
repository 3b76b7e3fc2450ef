package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.QualifiedName;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The printed page setup of a chart; its optional attributes (paper size, orientation, copies...)
 * are kept as read.
 */
public class PageSetup extends ElementNode {

	public Map attributes = new HashMap();

	/**
	 * Every attribute is kept as raw text, keyed by its namespace URI and local name. Nothing is
	 * parsed or given a default here, so readers must handle absent keys.
	 */
	@Override
	public void readAttributes(Attributes atts) {
		for (int i = 0; i < atts.getLength(); i++) {
			this.attributes.put(new QualifiedName(atts.getURI(i), atts.getLocalName(i)), atts.getValue(i));
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_PageSetup' sholdn't have child element '" + name + "'!");
	}
}

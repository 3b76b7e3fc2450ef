/*
 * Holds a chart's protection flags, each read from a child element into a BooleanValue. The
 * element itself has no attributes. A child name that matches no flag throws, and a repeated flag
 * replaces the node stored earlier.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Protection extends ElementNode {
	
	public BooleanValue chartObject;

	public BooleanValue data;

	public BooleanValue formatting;

	public BooleanValue selection;

	public BooleanValue userInterface;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		// A field stays null when its flag is absent from the input, so readers must check for
		// null before use.
		if ("chartObject".equals(name)) {
			chartObject = new BooleanValue();
			return chartObject;
		} else if ("data".equals(name)) {
			data = new BooleanValue();
			return data;
		} else if ("formatting".equals(name)) {
			formatting = new BooleanValue();
			return formatting;
		} else if ("selection".equals(name)) {
			selection = new BooleanValue();
			return selection;
		} else if ("userInterface".equals(name)) {
			userInterface = new BooleanValue();
			return userInterface;
		} else
			throw new RuntimeException("Element 'CT_Protection' sholdn't have child element '" + name + "'!");
		
	}

	
}

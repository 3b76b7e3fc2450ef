package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A colour map override ("clrMapOvr"): either the master's map is kept ("masterClrMapping") or a
 * map of its own is given ("overrideClrMapping").
 */
public class ColorMappingOverride extends ElementNode {
	private static final long serialVersionUID = 1L;

	public GenericElement masterMapping;
	public ColorMap overrideMapping;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Only overrideClrMapping gets a ColorMap, so that its attributes are read.
		if ("overrideClrMapping".equals(tagName)) {
			overrideMapping = new ColorMap();
			return overrideMapping;
		}
		GenericElement child = new GenericElement();
		// Null when no masterClrMapping was seen. Both fields null means the override had neither
		// child.
		if ("masterClrMapping".equals(tagName)) {
			masterMapping = child;
		}
		return child;
	}
}

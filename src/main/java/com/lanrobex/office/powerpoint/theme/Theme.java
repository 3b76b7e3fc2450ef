package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a theme part ("theme"): its name and its colour, font and format schemes
 * (themeElements); the other children are kept in others.
 */
public class Theme extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public BaseStyles baseStyles;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		name = attributes.getValue("name");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Only themeElements gets a typed node; every other child goes into others as a
		// GenericElement, in document order.
		if ("themeElements".equals(tagName)) {
			baseStyles = new BaseStyles();
			return baseStyles;
		}
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}

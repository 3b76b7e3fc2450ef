/*
 * Reads a pattern fill. readAttributes keeps the prst name, which is null when absent. createChild
 * gives fgClr and bgClr each their own SrgbColor node and throws a RuntimeException for any other
 * child tag.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xml.parse.theme.SrgbColor;

import org.xml.sax.Attributes;

/**
 * Node for a pattern fill ("pattFill"): the preset pattern name and its two colours.
 */
public class PatternFill extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String preset;
	public SrgbColor foregroundColor;
	public SrgbColor backgroundColor;

	@Override
	public void readAttributes(Attributes attributes) {
		preset = attributes.getValue("prst");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated fgClr or bgClr replaces the colour stored earlier.
		if ("fgClr".equals(tagName)) {
			foregroundColor = new SrgbColor();
			return foregroundColor;
		} else if ("bgClr".equals(tagName)) {
			backgroundColor = new SrgbColor();
			return backgroundColor;
		} else {
			throw new RuntimeException("Element 'CT_PatternFillProperties' sholdn't have child element '" + tagName + "'!");
		}
	}
}

package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;

import org.xml.sax.Attributes;

/**
 * The properties of a shape ("spPr"): its black-and-white mode, transform, fill and line; its
 * geometry, effects and the rest are kept in others.
 */
public class ShapeProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public String blackWhiteMode;
	public Transform2D transform;
	public LineProperties line;

	@Override
	public void readAttributes(Attributes attributes) {
		blackWhiteMode = attributes.getValue("bwMode");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("xfrm".equals(tagName)) {
			transform = new Transform2D();
			return transform;
		} else if ("ln".equals(tagName)) {
			line = new LineProperties();
			return line;
		}
		return super.createChild(tagName);
	}
}

package com.lanrobex.office.powerpoint.schema.ooxml.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.Transform2D;

import org.xml.sax.Attributes;

/**
 * Node for the properties of a group shape ("grpSpPr"): its black-and-white mode, transform (with
 * the child offset and extent) and fill, other children as read.
 */
public class GroupShapeProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public String blackWhiteMode;
	public Transform2D transform;

	@Override
	public void readAttributes(Attributes attributes) {
		// Null when "bwMode" is absent.
		blackWhiteMode = attributes.getValue("bwMode");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Only "xfrm" is handled here. Every other tag goes to FillProperties, which takes the
		// fill and keeps the rest.
		if ("xfrm".equals(tagName)) {
			transform = new Transform2D();
			return transform;
		}
		return super.createChild(tagName);
	}
}

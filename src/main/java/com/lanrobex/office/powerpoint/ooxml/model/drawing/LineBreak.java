/*
 * Models a line break in a paragraph's content list. It has no attributes of its own and keeps
 * only the run properties from an rPr child; other children go to GenericElements that it does not
 * store.
 */
package com.lanrobex.office.powerpoint.ooxml.model.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;

import org.xml.sax.Attributes;

/**
 * A line break in a paragraph ("br"): its run properties.
 */
public class LineBreak extends Element {
	private static final long serialVersionUID = 1L;

	/**
	 * Null when the break has no rPr child.
	 */
	public DrawingRunProperties properties;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("rPr".equals(tagName)) {
			properties = new DrawingRunProperties();
			return properties;
		}
		return new GenericElement();
	}
}

/*
 * Builds the parsed form of a text run: for each child tag, createChild returns the node to fill.
 * The run-properties and text children are kept in fields, and any other tag gets a generic node
 * that is not stored.
 */
package com.lanrobex.office.powerpoint.ooxml.model.text;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.theme.DrawingRunProperties;

import org.xml.sax.Attributes;

/**
 * A text run ("r"): its properties and text.
 */
public class RegularRun extends Element {
	private static final long serialVersionUID = 1L;

	public DrawingRunProperties properties;
	public TextValue text;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A second rPr or t child replaces the earlier node in its field, so only the last of each
		// is kept.
		if ("rPr".equals(tagName)) {
			properties = new DrawingRunProperties();
			return properties;
		} else if ("t".equals(tagName)) {
			text = new TextValue();
			return text;
		}
		return new GenericElement();
	}
}

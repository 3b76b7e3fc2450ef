/*
 * Gathers a list style's paragraph properties. Each child element gets a new ParagraphProperties
 * node. The child's tag decides which of the ten fields, if any, keeps a reference to that node.
 * Fields whose tag never appears stay null.
 */
package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;
import com.lanrobex.office.powerpoint.xml.drawing.main.ParagraphProperties;

/**
 * A list style ("lstStyle", "defaultTextStyle", "titleStyle", ...): the default paragraph
 * properties and those of the nine outline levels, each kept as read.
 */
public class ListStyle extends ElementNode {
	private static final long serialVersionUID = 1L;

	public ParagraphProperties defaultProperties;
	public ParagraphProperties level1;
	public ParagraphProperties level2;
	public ParagraphProperties level3;
	public ParagraphProperties level4;
	public ParagraphProperties level5;
	public ParagraphProperties level6;
	public ParagraphProperties level7;
	public ParagraphProperties level8;
	public ParagraphProperties level9;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A node is made before the tag is tested, so an unmatched child is still returned as
		// paragraph properties but kept by no field. A repeated tag replaces the earlier node in
		// its field.
		ParagraphProperties level = new ParagraphProperties();
		if ("defPPr".equals(tagName)) {
			defaultProperties = level;
		} else if ("lvl1pPr".equals(tagName)) {
			level1 = level;
		} else if ("lvl2pPr".equals(tagName)) {
			level2 = level;
		} else if ("lvl3pPr".equals(tagName)) {
			level3 = level;
		} else if ("lvl4pPr".equals(tagName)) {
			level4 = level;
		} else if ("lvl5pPr".equals(tagName)) {
			level5 = level;
		} else if ("lvl6pPr".equals(tagName)) {
			level6 = level;
		} else if ("lvl7pPr".equals(tagName)) {
			level7 = level;
		} else if ("lvl8pPr".equals(tagName)) {
			level8 = level;
		} else if ("lvl9pPr".equals(tagName)) {
			level9 = level;
		}
		// Every branch returns the same fresh node, so the returned child is a ParagraphProperties
		// node whichever tag matched.
		return level;
	}
}

package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A list style ("lstStyle", "defaultTextStyle", "titleStyle", ...): the default paragraph
 * properties and those of the nine outline levels, each kept as read.
 */
public class ListStyle extends ElementNode {
	private static final long serialVersionUID = 1L;

	public GenericElement defaultProperties;
	public GenericElement level1;
	public GenericElement level2;
	public GenericElement level3;
	public GenericElement level4;
	public GenericElement level5;
	public GenericElement level6;
	public GenericElement level7;
	public GenericElement level8;
	public GenericElement level9;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		GenericElement level = new GenericElement();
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
		return level;
	}
}

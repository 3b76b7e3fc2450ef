/*
 * Holds a colour map as the strings found in its attributes. readAttributes copies each of the
 * twelve attributes (bg1, tx1, bg2, tx2, accent1 to accent6, hlink, folHlink) into its field. An
 * attribute that is absent leaves its field null. Every child element becomes a GenericElement
 * that is not kept, so only the map's own attributes survive.
 */
package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A colour map ("clrMap", or "overrideClrMapping" in a "clrMapOvr"): the scheme colour each logical
 * colour stands for, as written ("dk1", "lt1", "accent1", ...).
 */
public class ColorMap extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String background1;
	public String text1;
	public String background2;
	public String text2;
	public String accent1;
	public String accent2;
	public String accent3;
	public String accent4;
	public String accent5;
	public String accent6;
	public String hyperlink;
	public String followedHyperlink;

	@Override
	public void readAttributes(Attributes attributes) {
		// Values are stored exactly as written and are not checked against the scheme colour
		// names.
		background1 = attributes.getValue("bg1");
		text1 = attributes.getValue("tx1");
		background2 = attributes.getValue("bg2");
		text2 = attributes.getValue("tx2");
		accent1 = attributes.getValue("accent1");
		accent2 = attributes.getValue("accent2");
		accent3 = attributes.getValue("accent3");
		accent4 = attributes.getValue("accent4");
		accent5 = attributes.getValue("accent5");
		accent6 = attributes.getValue("accent6");
		hyperlink = attributes.getValue("hlink");
		followedHyperlink = attributes.getValue("folHlink");
	}

	@Override
	public ElementNode createChild(String tagName) {
		return new GenericElement();
	}
}

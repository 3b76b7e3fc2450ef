/*
 * Reads a colour scheme element. The name comes from its attribute, and each slot child (dk1, lt1,
 * dk2, lt2, accent1 to accent6, hlink, folHlink) gets a fresh SrgbColor that is stored in its
 * field and returned so the slot's colour is read into it. Slots that never appear stay null, and
 * a repeated slot replaces the earlier colour.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xml.parse.theme.SrgbColor;

import org.xml.sax.Attributes;

/**
 * Node for a theme colour scheme ("clrScheme"): one colour choice per slot.
 */
public class ColorScheme extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public SrgbColor dark1;
	public SrgbColor light1;
	public SrgbColor dark2;
	public SrgbColor light2;
	public SrgbColor accent1;
	public SrgbColor accent2;
	public SrgbColor accent3;
	public SrgbColor accent4;
	public SrgbColor accent5;
	public SrgbColor accent6;
	public SrgbColor hyperlink;
	public SrgbColor followedHyperlink;

	@Override
	public void readAttributes(Attributes attributes) {
		name = attributes.getValue("name");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// The colour is made before the tag is checked; for extLst and unknown tags it is neither
		// stored nor returned.
		SrgbColor color = new SrgbColor();
		if ("dk1".equals(tagName)) {
			dark1 = color;
		} else if ("lt1".equals(tagName)) {
			light1 = color;
		} else if ("dk2".equals(tagName)) {
			dark2 = color;
		} else if ("lt2".equals(tagName)) {
			light2 = color;
		} else if ("accent1".equals(tagName)) {
			accent1 = color;
		} else if ("accent2".equals(tagName)) {
			accent2 = color;
		} else if ("accent3".equals(tagName)) {
			accent3 = color;
		} else if ("accent4".equals(tagName)) {
			accent4 = color;
		} else if ("accent5".equals(tagName)) {
			accent5 = color;
		} else if ("accent6".equals(tagName)) {
			accent6 = color;
		} else if ("hlink".equals(tagName)) {
			hyperlink = color;
		} else if ("folHlink".equals(tagName)) {
			followedHyperlink = color;
		} else if ("extLst".equals(tagName)) {
			// extLst is accepted so reading goes on, but nothing of it is kept on this node.
			return new com.lanrobex.office.powerpoint.chartparse.GenericElement();
		} else {
			// Any tag other than the twelve slots and extLst throws.
			throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '" + tagName + "'!");
		}
		return color;
	}
}

package com.lanrobex.office.powerpoint.xml.chartparse.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for the major or minor fonts of a theme: the Latin, East Asian and complex script fonts
 * and the per-script fonts ("font") in document order.
 */
public class FontCollection extends ElementNode {
	private static final long serialVersionUID = 1L;

	public SupplementalFont latin;
	public SupplementalFont eastAsian;
	public SupplementalFont complexScript;
	public List<SupplementalFont> supplementalFonts = new ArrayList<SupplementalFont>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated latin, ea or cs child replaces the earlier node, while "font" children
		// accumulate in document order. Unknown children go into a GenericElement that is not
		// kept.
		if ("latin".equals(tagName)) {
			latin = new SupplementalFont();
			return latin;
		} else if ("ea".equals(tagName)) {
			eastAsian = new SupplementalFont();
			return eastAsian;
		} else if ("cs".equals(tagName)) {
			complexScript = new SupplementalFont();
			return complexScript;
		} else if ("font".equals(tagName)) {
			SupplementalFont font = new SupplementalFont();
			supplementalFonts.add(font);
			return font;
		}
		return new GenericElement();
	}
}

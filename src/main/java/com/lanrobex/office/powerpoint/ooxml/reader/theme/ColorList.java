/*
 * Collects a list of colours during parsing. createChild builds a node for each colour tag and
 * files it into the list for its kind, so each list keeps document order within its kind, but the
 * interleaving across kinds is not recorded.
 */
package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A list of colours (such as "clrMru"), each kind kept in its own list: scrgbClr, srgbClr,
 * hslClr, schemeClr, prstClr, sysClr.
 */
public class ColorList extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * All six lists start empty, never null, so callers can iterate them without checks.
	 */
	public List<ScRgbColor> scRgbColors = new ArrayList<ScRgbColor>();
	public List<SrgbColor> srgbColors = new ArrayList<SrgbColor>();
	public List<HslColor> hslColors = new ArrayList<HslColor>();
	public List<SchemeColor> schemeColors = new ArrayList<SchemeColor>();
	public List<PresetColor> presetColors = new ArrayList<PresetColor>();
	public List<SystemColor> systemColors = new ArrayList<SystemColor>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each branch adds the node before returning it, so the list holds the same object the
		// parser goes on to fill.
		if ("scrgbClr".equals(tagName)) {
			ScRgbColor color = new ScRgbColor();
			scRgbColors.add(color);
			return color;
		} else if ("srgbClr".equals(tagName)) {
			SrgbColor color = new SrgbColor();
			srgbColors.add(color);
			return color;
		} else if ("hslClr".equals(tagName)) {
			HslColor color = new HslColor();
			hslColors.add(color);
			return color;
		} else if ("schemeClr".equals(tagName)) {
			SchemeColor color = new SchemeColor();
			schemeColors.add(color);
			return color;
		} else if ("prstClr".equals(tagName)) {
			PresetColor color = new PresetColor();
			presetColors.add(color);
			return color;
		} else if ("sysClr".equals(tagName)) {
			SystemColor color = new SystemColor();
			systemColors.add(color);
			return color;
		}
		// An unknown tag is tolerated here, unlike in ColorElement: it gets a generic node that no
		// list keeps.
		return new GenericElement();
	}
}

package com.lanrobex.office.powerpoint.xml.parse.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.HslColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.PresetColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.ScRgbColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.SchemeColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.SrgbColor;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.SystemColor;

import org.xml.sax.Attributes;

/**
 * An element that holds one colour choice (a theme colour slot, a solid fill, a style reference,
 * ...): the child that was read is set and the others stay null. A repeated choice replaces the
 * earlier one.
 */
public class StyleColor extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * These field types come from the single-type imports of ooxml.reader.theme. Such imports take
	 * precedence over the same-named classes of this package.
	 */
	public ScRgbColor scRgb;
	public SrgbColor srgb;
	public HslColor hsl;
	public SystemColor system;
	public SchemeColor scheme;
	public PresetColor preset;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("scrgbClr".equals(tagName)) {
			scRgb = new ScRgbColor();
			return scRgb;
		} else if ("srgbClr".equals(tagName)) {
			srgb = new SrgbColor();
			return srgb;
		} else if ("hslClr".equals(tagName)) {
			hsl = new HslColor();
			return hsl;
		} else if ("sysClr".equals(tagName)) {
			system = new SystemColor();
			return system;
		} else if ("schemeClr".equals(tagName)) {
			scheme = new SchemeColor();
			return scheme;
		} else if ("prstClr".equals(tagName)) {
			preset = new PresetColor();
			return preset;
		} else {
			// An unknown child is not skipped but fails the parse. The message names the concrete
			// subclass.
			throw new RuntimeException("Element '" + getClass().getSimpleName() + "' sholdn't have child element '" + tagName + "'!");
		}
	}
}

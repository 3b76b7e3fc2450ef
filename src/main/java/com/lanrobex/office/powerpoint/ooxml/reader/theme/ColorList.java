package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A list of colours (such as "clrMru"), each kind kept in its own list: a scrgbClr, b srgbClr,
 * c hslClr, d schemeClr, e prstClr, f sysClr.
 */
public class ColorList extends ElementNode {
	private static final long serialVersionUID = 1L;

	public List<ScRgbColor> a = new ArrayList<ScRgbColor>();
	public List<SrgbColor> b = new ArrayList<SrgbColor>();
	public List<HslColor> c = new ArrayList<HslColor>();
	public List<SchemeColor> d = new ArrayList<SchemeColor>();
	public List<PresetColor> e = new ArrayList<PresetColor>();
	public List<SystemColor> f = new ArrayList<SystemColor>();

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Each kind goes into its own list, so the order between different kinds is lost; within
		// one kind, document order is kept.
		if ("scrgbClr".equals(tagName)) {
			ScRgbColor color = new ScRgbColor();
			a.add(color);
			return color;
		} else if ("srgbClr".equals(tagName)) {
			SrgbColor color = new SrgbColor();
			b.add(color);
			return color;
		} else if ("hslClr".equals(tagName)) {
			HslColor color = new HslColor();
			c.add(color);
			return color;
		} else if ("schemeClr".equals(tagName)) {
			SchemeColor color = new SchemeColor();
			d.add(color);
			return color;
		} else if ("prstClr".equals(tagName)) {
			PresetColor color = new PresetColor();
			e.add(color);
			return color;
		} else if ("sysClr".equals(tagName)) {
			SystemColor color = new SystemColor();
			f.add(color);
			return color;
		}
		// Unknown children are absorbed by a GenericElement that is not kept, not rejected.
		return new GenericElement();
	}
}

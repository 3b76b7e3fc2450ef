package com.lanrobex.office.powerpoint.ooxml.chartparse.slide;

import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a slide layout part ("sldLayout"): a showMasterSp, b showMasterPhAnim (true unless
 * set), c matchingName, d type, e preserve, f userDrawn, g the common slide data, h the colour map
 * override; other children are kept in others.
 */
public class SlideLayout extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * a and b default to true and keep that when their attributes are absent. A present value is
	 * true only for "true" (any case) or "1".
	 */
	public boolean a = true;
	public boolean b = true;
	public String c;
	public String d;
	public boolean e;
	public boolean f;
	public StyleBlock g;
	public ColorMappingOverride h;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("showMasterSp");
		if (v != null) {
			a = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("showMasterPhAnim");
		if (v != null) {
			b = Boolean.parseBoolean(v) || "1".equals(v);
		}
		// c and d are null when their attributes are absent.
		c = attributes.getValue("matchingName");
		d = attributes.getValue("type");
		v = attributes.getValue("preserve");
		if (v != null) {
			e = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("userDrawn");
		if (v != null) {
			f = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated cSld or clrMapOvr replaces the earlier one. Other children go to others in
		// document order.
		if ("cSld".equals(tagName)) {
			g = new StyleBlock();
			return g;
		}
		if ("clrMapOvr".equals(tagName)) {
			h = new ColorMappingOverride();
			return h;
		}
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}

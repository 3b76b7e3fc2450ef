package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a slide part ("sld"): a showMasterSp, b showMasterPhAnim, c show (all true
 * unless set), d the common slide data, e the colour map override; other children are kept in
 * others.
 */
public class SlideElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * All three stay true unless the attribute is present.
	 */
	public boolean a = true;
	public boolean b = true;
	public boolean c = true;
	public StyleBlock d;
	public ColorMappingOverride e;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("showMasterSp");
		if (v != null) {
			// "true" in any case or "1" is true; "0", "false" or anything else is false.
			a = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("showMasterPhAnim");
		if (v != null) {
			b = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("show");
		if (v != null) {
			c = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A second cSld or clrMapOvr replaces the first.
		if ("cSld".equals(tagName)) {
			d = new StyleBlock();
			return d;
		}
		if ("clrMapOvr".equals(tagName)) {
			e = new ColorMappingOverride();
			return e;
		}
		// Unknown children are kept as generic nodes in document order.
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}

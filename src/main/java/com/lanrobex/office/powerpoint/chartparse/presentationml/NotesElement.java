package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a notes slide part ("notes"): enabled showMasterSp, numbered showMasterPhAnim (both
 * true unless set), format the common slide data, colorMap the colour map override; other children
 * are kept in others.
 */
public class NotesElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	public boolean enabled = true;
	public boolean numbered = true;
	public StyleBlock format;
	public ColorMappingOverride colorMap;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("showMasterSp");
		if (v != null) {
			// Only "true" in any case or "1" counts as true; "0", "false" or anything else gives
			// false.
			enabled = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("showMasterPhAnim");
		if (v != null) {
			numbered = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated cSld or clrMapOvr replaces the earlier node; only the last one is kept.
		if ("cSld".equals(tagName)) {
			format = new StyleBlock();
			return format;
		}
		if ("clrMapOvr".equals(tagName)) {
			colorMap = new ColorMappingOverride();
			return colorMap;
		}
		// Unknown children are kept as generic nodes in document order instead of being dropped.
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}

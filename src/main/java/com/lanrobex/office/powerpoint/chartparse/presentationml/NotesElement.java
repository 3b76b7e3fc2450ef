/*
 * Holds a notes slide's root as a tree node. readAttributes sets the two show flags from the
 * element's attributes. createChild hands back the node for each child tag: cSld and clrMapOvr get
 * typed nodes kept in their fields, and any other tag gets a GenericElement appended to others.
 */
package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a notes slide part ("notes"): showMasterSp, showMasterPhAnim (both true unless
 * set), the common slide data and the colour map override; other children are kept in others.
 */
public class NotesElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	public boolean showMasterShapes = true;
	public boolean showMasterPlaceholderAnimations = true;
	public StyleBlock commonSlideData;
	public ColorMappingOverride colorMappingOverride;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("showMasterSp");
		// An attribute counts as true when it reads "true" in any case or "1"; any other text, "0"
		// included, sets false, and an absent one keeps the default.
		if (v != null) {
			showMasterShapes = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("showMasterPhAnim");
		if (v != null) {
			showMasterPlaceholderAnimations = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("cSld".equals(tagName)) {
			commonSlideData = new StyleBlock();
			return commonSlideData;
		}
		if ("clrMapOvr".equals(tagName)) {
			colorMappingOverride = new ColorMappingOverride();
			return colorMappingOverride;
		}
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}

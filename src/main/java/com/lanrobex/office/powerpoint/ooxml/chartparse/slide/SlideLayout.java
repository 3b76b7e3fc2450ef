/*
 * Turns a slide layout's root element into fields. readAttributes reads its flags and names, and
 * createChild gives the parser a node for each child tag. cSld and clrMapOvr go into typed fields,
 * and a repeated tag replaces the earlier node. Every other child is stored in others in document
 * order.
 */
package com.lanrobex.office.powerpoint.ooxml.chartparse.slide;

import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMappingOverride;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a slide layout part ("sldLayout"): showMasterSp, showMasterPhAnim (true unless
 * set), matchingName, type, preserve, userDrawn, the common slide data, the colour map
 * override; other children are kept in others.
 */
public class SlideLayout extends ElementNode {
	private static final long serialVersionUID = 1L;

	/**
	 * The two show flags start true and change only when their attribute is present, so an absent
	 * showMasterSp still leaves showMasterShapes true.
	 */
	public boolean showMasterShapes = true;
	public boolean showMasterPlaceholderAnimations = true;
	public String matchingName;
	public String type;
	public boolean preserve;
	public boolean userDrawn;
	public StyleBlock commonSlideData;
	public ColorMappingOverride colorMappingOverride;
	public List others = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("showMasterSp");
		if (v != null) {
			// Flags accept "true" in any case, or "1"; for example, showMasterSp="0" gives false.
			showMasterShapes = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("showMasterPhAnim");
		if (v != null) {
			showMasterPlaceholderAnimations = Boolean.parseBoolean(v) || "1".equals(v);
		}
		// matchingName and type stay null when absent; no default type is filled in here.
		matchingName = attributes.getValue("matchingName");
		type = attributes.getValue("type");
		v = attributes.getValue("preserve");
		if (v != null) {
			preserve = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("userDrawn");
		if (v != null) {
			userDrawn = Boolean.parseBoolean(v) || "1".equals(v);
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

/*
 * Reads a shape's properties. readAttributes keeps bwMode, and createChild builds and stores the
 * transform, custom or preset geometry and line nodes. Every other tag goes to the inherited
 * FillProperties handling.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.LineProperties;

import org.xml.sax.Attributes;

/**
 * The properties of a shape ("spPr"): its black-and-white mode, transform, geometry, fill and
 * line; its effects and the rest are kept in others.
 */
public class ShapeProperties extends FillProperties {
	private static final long serialVersionUID = 1L;

	public String blackWhiteMode;
	public Transform2D transform;
	public CustomGeometry customGeometry;
	public Preset presetGeometry;
	public LineProperties line;

	/** A preset geometry ("prstGeom"): its name and adjust values. */
	public static class Preset extends ElementNode {
		private static final long serialVersionUID = 1L;

		public String preset;
		public CustomGeometry.GuideList adjustValues;

		@Override
		public void readAttributes(Attributes attributes) {
			preset = attributes.getValue("prst");
		}

		@Override
		public ElementNode createChild(String tagName) {
			// avLst reuses the guide list type of custom geometry, so adjust values are read the
			// same way as guides.
			if ("avLst".equals(tagName)) {
				adjustValues = new CustomGeometry.GuideList();
				return adjustValues;
			}
			// Other children become generic nodes that are not kept.
			return new com.lanrobex.office.powerpoint.chartparse.GenericElement();
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		blackWhiteMode = attributes.getValue("bwMode");
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A repeated tag replaces the node stored earlier in its field.
		if ("xfrm".equals(tagName)) {
			transform = new Transform2D();
			return transform;
		} else if ("custGeom".equals(tagName)) {
			customGeometry = new CustomGeometry();
			return customGeometry;
		} else if ("prstGeom".equals(tagName)) {
			presetGeometry = new Preset();
			return presetGeometry;
		} else if ("ln".equals(tagName)) {
			line = new LineProperties();
			return line;
		}
		return super.createChild(tagName);
	}
}

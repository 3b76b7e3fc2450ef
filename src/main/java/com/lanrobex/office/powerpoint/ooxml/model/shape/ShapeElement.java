/*
 * Reads a shape in a shape tree. readAttributes takes the useBgFill flag, and createChild stores a
 * typed node for nvSpPr, spPr, style and txBody. A repeated tag replaces the earlier node.
 */
package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.text.TextBody;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

/**
 * A shape ("sp"): its non-visual properties, shape properties, style references and text.
 */
public class ShapeElement extends Element {
	private static final long serialVersionUID = 1L;

	public NonVisualShapeProps nonVisualProps;
	public boolean useBackgroundFill;
	public ShapeProperties shapeProperties;
	public ShapeStyleElement style;
	public TextBody textBody;

	@Override
	public void readAttributes(Attributes attributes) {
		String v = attributes.getValue("useBgFill");
		// True only for "true" in any case, or "1"; an absent attribute or "0" gives false.
		useBackgroundFill = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("nvSpPr".equals(tagName)) {
			nonVisualProps = new NonVisualShapeProps();
			return nonVisualProps;
		} else if ("spPr".equals(tagName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("style".equals(tagName)) {
			style = new ShapeStyleElement();
			return style;
		} else if ("txBody".equals(tagName)) {
			// Stays null when the shape has no txBody child.
			textBody = new TextBody();
			return textBody;
		}
		// Any other child is parsed into a GenericElement that this node does not store.
		return new GenericElement();
	}
}

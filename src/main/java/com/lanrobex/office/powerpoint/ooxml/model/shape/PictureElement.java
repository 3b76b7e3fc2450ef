/*
 * Reads a picture in a shape tree. createChild stores a typed node for nvPicPr, blipFill, spPr and
 * style, and a repeated tag replaces the earlier node; the picture has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.theme.BlipFill;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

/**
 * A picture ("pic"): its non-visual properties, picture fill, shape properties and style.
 */
public class PictureElement extends Element {
	private static final long serialVersionUID = 1L;

	public NonVisualShapeProps nonVisualProps;
	/**
	 * The image fill comes from the blipFill child, not from spPr, so it has its own field.
	 */
	public BlipFill blipFill;
	public ShapeProperties shapeProperties;
	public ShapeStyleElement style;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("nvPicPr".equals(tagName)) {
			nonVisualProps = new NonVisualShapeProps();
			return nonVisualProps;
		} else if ("blipFill".equals(tagName)) {
			blipFill = new BlipFill();
			return blipFill;
		} else if ("spPr".equals(tagName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("style".equals(tagName)) {
			style = new ShapeStyleElement();
			return style;
		}
		// Unknown children are parsed into GenericElements that this node does not store.
		return new GenericElement();
	}
}

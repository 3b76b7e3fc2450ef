/*
 * Reads a connector in a shape tree. createChild gives the parser a typed node for nvCxnSpPr, spPr
 * and style and stores it; the connector has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

/**
 * A connector ("cxnSp"): its non-visual properties with its connections, shape properties and
 * style.
 */
public class ConnectorElement extends Element {
	private static final long serialVersionUID = 1L;

	public NonVisualShapeProps nonVisualProps;
	public ShapeProperties shapeProperties;
	public ShapeStyleElement style;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// The start and end connections are reached through nonVisualProps, whose cNvCxnSpPr child
		// holds stCxn and endCxn.
		if ("nvCxnSpPr".equals(tagName)) {
			nonVisualProps = new NonVisualShapeProps();
			return nonVisualProps;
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

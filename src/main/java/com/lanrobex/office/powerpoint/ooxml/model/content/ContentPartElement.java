/*
 * Reads a content part in a shape tree. readAttributes takes the relationship id of its part, and
 * createChild fills nonVisualProps from nvContentPartPr and transform from xfrm. A repeated tag
 * replaces the earlier node.
 */
package com.lanrobex.office.powerpoint.ooxml.model.content;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.shape.NonVisualShapeProps;
import com.lanrobex.office.powerpoint.theme.Transform2D;

import org.xml.sax.Attributes;

/**
 * A content part ("contentPart", such as ink): the relationship id of its part, its non-visual
 * properties and transform.
 */
public class ContentPartElement extends Element {
	private static final long serialVersionUID = 1L;

	public String relationshipId;
	public NonVisualShapeProps nonVisualProps;
	public Transform2D transform;

	@Override
	public void readAttributes(Attributes attributes) {
		// Matched by the relationships namespace URI and the local name "id"; when it is absent
		// the field stays null.
		relationshipId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("nvContentPartPr".equals(tagName)) {
			nonVisualProps = new NonVisualShapeProps();
			return nonVisualProps;
		} else if ("xfrm".equals(tagName)) {
			transform = new Transform2D();
			return transform;
		}
		// Any other child is parsed into a GenericElement that this node does not store.
		return new GenericElement();
	}
}

package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.content.ContentPartElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.GroupShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A group of shapes ("grpSp", and the shape tree "spTree" of a slide, layout or master): its
 * non-visual and group properties and its shapes, pictures, connectors, frames, content parts and groups in
 * document order.
 */
public class GroupShapeElement extends Element {
	private static final long serialVersionUID = 1L;

	public NonVisualShapeProps nonVisualProps;
	public GroupShapeProperties groupShapeProperties;
	public List<Element> shapes = new ArrayList<Element>();
	public List<AlternateContent> alternateContents = new ArrayList<AlternateContent>();

	/**
	 * A markup-compatibility block ("AlternateContent") among the shapes: each "Choice" is read as a
	 * group of its shapes; the fallback is not kept.
	 */
	public static class AlternateContent extends ElementNode {
		private static final long serialVersionUID = 1L;

		public List<GroupShapeElement> choices = new ArrayList<GroupShapeElement>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("Choice".equals(tagName)) {
				// A Choice is read with the group's own rules, so shapes and nested
				// AlternateContent inside it are handled the same way. The Fallback goes to a
				// discarded GenericElement.
				GroupShapeElement choice = new GroupShapeElement();
				choices.add(choice);
				return choice;
			}
			return new GenericElement();
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Shape kinds fall through to the shared add, so shapes keeps document order. Properties
		// and AlternateContent return early and stay out of shapes.
		Element shape;
		if ("sp".equals(tagName)) {
			shape = new ShapeElement();
		} else if ("pic".equals(tagName)) {
			shape = new PictureElement();
		} else if ("cxnSp".equals(tagName)) {
			shape = new ConnectorElement();
		} else if ("graphicFrame".equals(tagName)) {
			shape = new GraphicFrameElement();
		} else if ("grpSp".equals(tagName)) {
			// Nested groups recurse through this same class.
			shape = new GroupShapeElement();
		} else if ("contentPart".equals(tagName)) {
			shape = new ContentPartElement();
		} else if ("nvGrpSpPr".equals(tagName)) {
			nonVisualProps = new NonVisualShapeProps();
			return nonVisualProps;
		} else if ("grpSpPr".equals(tagName)) {
			groupShapeProperties = new GroupShapeProperties();
			return groupShapeProperties;
		} else if ("AlternateContent".equals(tagName)) {
			AlternateContent alternateContent = new AlternateContent();
			// AlternateContent blocks are kept apart from shapes, so their position among the
			// shapes is not recorded.
			alternateContents.add(alternateContent);
			return alternateContent;
		} else {
			return new GenericElement();
		}
		shapes.add(shape);
		return shape;
	}
}

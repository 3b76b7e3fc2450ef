package com.lanrobex.office.powerpoint.ooxml.reader.presentation;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GroupShapeElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for the common slide data ("cSld") of a slide, layout or master: a is the name, b the
 * background, c the shapes of the shape tree in document order, tree the shape tree itself.
 */
public class StyleBlock extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String a;
	public ElementNode b;
	public List c = new ArrayList();
	public ElementNode d;
	public GroupShapeElement tree;

	@Override
	public void readAttributes(Attributes attributes) {
		String name = attributes.getValue("name");
		if (name != null) {
			a = name;
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("spTree".equals(tagName)) {
			tree = new GroupShapeElement();
			c = tree.shapes;
			return tree;
		}
		GenericElement child = new GenericElement();
		if ("bg".equals(tagName)) {
			b = child;
		} else {
			d = child;
		}
		return child;
	}
}

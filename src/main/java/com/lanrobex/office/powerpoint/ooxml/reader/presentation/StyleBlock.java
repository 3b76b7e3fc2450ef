package com.lanrobex.office.powerpoint.ooxml.reader.presentation;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GroupShapeElement;
import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;
import com.lanrobex.office.powerpoint.theme.IndexedRef;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for the common slide data ("cSld") of a slide, layout or master: the name, the
 * background (its own fill or a theme fill reference), the shapes of the shape tree in document order, tree the shape tree itself.
 */
public class StyleBlock extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public Background background;
	public List shapes = new ArrayList();
	public ElementNode lastOtherChild;
	public GroupShapeElement tree;

	/** The background ("bg"): its properties or its theme style reference. */
	public static class Background extends ElementNode {
		private static final long serialVersionUID = 1L;

		public BackgroundProperties properties;
		public IndexedRef reference;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("bgPr".equals(tagName)) {
				properties = new BackgroundProperties();
				return properties;
			} else if ("bgRef".equals(tagName)) {
				reference = new IndexedRef();
				return reference;
			}
			// Any child other than bgPr or bgRef throws and stops the parse.
			throw new RuntimeException("Element 'CT_Background' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** The background properties ("bgPr"): its fill, and whether it is shaded to the title. */
	public static class BackgroundProperties extends FillProperties {
		private static final long serialVersionUID = 1L;

		public boolean shadeToTitle;

		@Override
		public void readAttributes(Attributes attributes) {
			String v = attributes.getValue("shadeToTitle");
			// An absent attribute sets false. Only "true" or "1" set true.
			shadeToTitle = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing name leaves any name set earlier in place.
		String name = attributes.getValue("name");
		if (name != null) {
			this.name = name;
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("spTree".equals(tagName)) {
			tree = new GroupShapeElement();
			// shapes now shares the tree's own list, so shapes added to the tree later appear
			// here. Before any spTree, shapes is an empty list.
			shapes = tree.shapes;
			return tree;
		}
		if ("bg".equals(tagName)) {
			background = new Background();
			return background;
		}
		// Only the last unknown child is kept. Each one replaces the one before.
		lastOtherChild = new GenericElement();
		return lastOtherChild;
	}
}

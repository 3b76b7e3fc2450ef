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
 * Node for the common slide data ("cSld") of a slide, layout or master: a is the name, b the
 * background (its own fill b or a theme fill reference c), c the shapes of the shape tree in document order, tree the shape tree itself.
 */
public class StyleBlock extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String a;
	public Background b;
	public List c = new ArrayList();
	public ElementNode d;
	public GroupShapeElement tree;

	/** The background ("bg"): its properties b or its theme style reference c. */
	public static class Background extends ElementNode {
		private static final long serialVersionUID = 1L;

		public BackgroundProperties b;
		public IndexedRef c;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("bgPr".equals(tagName)) {
				b = new BackgroundProperties();
				return b;
			} else if ("bgRef".equals(tagName)) {
				c = new IndexedRef();
				return c;
			}
			// Unlike StyleBlock, the background takes no unknown child and aborts the parse
			// instead.
			throw new RuntimeException("Element 'CT_Background' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** The background properties ("bgPr"): its fill, a whether it is shaded to the title. */
	public static class BackgroundProperties extends FillProperties {
		private static final long serialVersionUID = 1L;

		public boolean a;

		@Override
		public void readAttributes(Attributes attributes) {
			String v = attributes.getValue("shadeToTitle");
			// "true" in any case or "1" gives true; "0", "false", any other value or an absent
			// attribute give false.
			a = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String name = attributes.getValue("name");
		// An absent name leaves a as it was, which is null unless it was set earlier.
		if (name != null) {
			a = name;
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("spTree".equals(tagName)) {
			tree = new GroupShapeElement();
			// c now refers to the same list as tree.shapes, so shapes the tree adds later appear
			// in c. Until spTree is read, c is an empty list of its own.
			c = tree.shapes;
			return tree;
		}
		if ("bg".equals(tagName)) {
			b = new Background();
			return b;
		}
		// Any other child, such as extLst, goes into d; a later one replaces it.
		d = new GenericElement();
		return d;
	}
}

package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.FontReference;
import com.lanrobex.office.powerpoint.theme.IndexedRef;

import org.xml.sax.Attributes;

/**
 * The style of a shape, picture or connector ("style"): its references into the theme's line
 * and fill styles and fonts (the effect reference is not kept).
 */
public class ShapeStyleElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	public IndexedRef lineRef;
	public IndexedRef fillRef;
	public FontReference fontRef;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// effectRef and any other child go to a discarded GenericElement. A repeated reference
		// replaces the earlier one.
		if ("lnRef".equals(tagName)) {
			lineRef = new IndexedRef();
			return lineRef;
		} else if ("fillRef".equals(tagName)) {
			fillRef = new IndexedRef();
			return fillRef;
		} else if ("fontRef".equals(tagName)) {
			fontRef = new FontReference();
			return fontRef;
		}
		return new GenericElement();
	}
}

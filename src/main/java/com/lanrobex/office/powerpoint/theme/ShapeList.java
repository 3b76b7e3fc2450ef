package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of the table styles part ("tblStyleLst"): the default style id and the styles in
 * document order.
 */
public class ShapeList extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String defaultStyle;
	/**
	 * Holds a ShapeInfo for each "tblStyle" and a GenericElement for any other child, in document
	 * order, so readers must check the type.
	 */
	public List styles = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		defaultStyle = attributes.getValue("def");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("tblStyle".equals(tagName)) {
			ShapeInfo style = new ShapeInfo();
			styles.add(style);
			return style;
		}
		GenericElement child = new GenericElement();
		styles.add(child);
		return child;
	}
}

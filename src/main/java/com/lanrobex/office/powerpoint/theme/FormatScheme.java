package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * Node for a theme format scheme ("fmtScheme"): fill styles, line styles, effect styles and
 * background fill styles, each in document order.
 */
public class FormatScheme extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String name;
	public BackgroundFillStyleList fillStyles;
	public GenericElement effectStyles;
	public GenericElement backgroundStyles;
	public BackgroundFillStyleList backgroundFillStyles;

	@Override
	public void readAttributes(Attributes attributes) {
		name = attributes.getValue("name");
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("fillStyleLst".equals(tagName)) {
			fillStyles = new BackgroundFillStyleList();
			return fillStyles;
		} else if ("lnStyleLst".equals(tagName)) {
			effectStyles = new GenericElement();
			return effectStyles;
		} else if ("effectStyleLst".equals(tagName)) {
			backgroundStyles = new GenericElement();
			return backgroundStyles;
		} else if ("bgFillStyleLst".equals(tagName)) {
			backgroundFillStyles = new BackgroundFillStyleList();
			return backgroundFillStyles;
		} else {
			throw new RuntimeException("Element 'CT_StyleMatrix' sholdn't have child element '" + tagName + "'!");
		}
	}
}

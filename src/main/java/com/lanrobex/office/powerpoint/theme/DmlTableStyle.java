/*
 * Holds up to five optional children, 'blip', 'tblStyleLst', 'theme', 'themeManager' and
 * 'themeOverride', creating each on demand, storing it in its field and returning it. Any other
 * tag throws, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DmlTableStyle extends ElementNode{

	
	public Blip blip;
	public ShapeList tableStyleList;
	public Theme theme;
	public ThemeManager themeManager;
	public BaseStylesOverride themeOverride;
	
	@Override
	public ElementNode createChild(String tagName) {
		// Tags that never appear leave their fields null, and a repeated tag overwrites the
		// earlier node.
		if ("blip".equals(tagName)) {
			blip = new Blip();
			return blip;
		} else if ("tblStyleLst".equals(tagName)) {
			tableStyleList = new ShapeList();
			return tableStyleList;
		} else if ("theme".equals(tagName)) {
			theme = new Theme();
			return theme;
		} else if ("themeManager".equals(tagName)) {
			themeManager = new ThemeManager();
			return themeManager;
		} else if ("themeOverride".equals(tagName)) {
			themeOverride = new BaseStylesOverride();
			return themeOverride;
		} else {
			throw new RuntimeException("Element 'dml_tableStyle2' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

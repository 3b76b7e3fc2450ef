/*
 * Holds up to six optional children, 'blip', 'tbl', 'tblStyleLst', 'theme', 'themeManager' and
 * 'themeOverride', each created on demand, stored in its field and returned to the caller. Any
 * other tag throws, and the element has no attributes.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DmlTable extends ElementNode{

	public Blip blip;
	public Table table;
	public ShapeList tableStyleList;
	public Theme theme;
	public ThemeManager themeManager;
	public BaseStylesOverride themeOverride;
	
	@Override
	public ElementNode createChild(String tagName) {
		// A field whose tag never appears stays null, and a repeated tag replaces the earlier
		// node, so only the last one remains.
		if ("blip".equals(tagName)) {
			blip = new Blip();
			return blip;
		} else if ("tbl".equals(tagName)) {
			table = new Table();
			return table;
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
			throw new RuntimeException("Element 'dml_table2' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

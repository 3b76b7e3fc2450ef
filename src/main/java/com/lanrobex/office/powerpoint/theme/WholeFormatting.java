/*
 * Stores up to three optional children, a line from 'ln' and effects from 'effectLst' or
 * 'effectDag', each created on demand, kept in its field and returned. Other tags throw, and there
 * are no attributes.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class WholeFormatting extends ElementNode{

	public LineProperties line;
	public EffectList effectList;
	public EffectContainer effectDag;
	
	@Override
	public ElementNode createChild(String tagName) {
		// Both effect fields are set if both tags appear, and a repeated tag replaces the earlier
		// node.
		if ("ln".equals(tagName)) {
			line = new LineProperties();
			return line;
		} else if ("effectLst".equals(tagName)) {
			effectList = new EffectList();
			return effectList;
		} else if ("effectDag".equals(tagName)) {
			effectDag = new EffectContainer();
			return effectDag;
		} else {
			throw new RuntimeException("Element 'CT_WholeE2oFormatting' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

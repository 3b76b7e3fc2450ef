/*
 * Holds one of two children, 'dgm' or 'chart', creating the matching node on demand and throwing
 * on any other tag; the element has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnimationElementChoice extends ElementNode {

	public AnimationDgmElement diagram;
	public AnimationChartElement chart;
	
	@Override
	public ElementNode createChild(String tagName) {
		// Each call replaces the field for its tag, so a repeated tag keeps only the newest node,
		// and both fields end up set if both tags appear.
		if ("dgm".equals(tagName)) {
			diagram = new AnimationDgmElement();
			return diagram;
		} else if ("chart".equals(tagName)) {
			chart = new AnimationChartElement();
			return chart;
		} else {
			throw new RuntimeException("Element 'CT_AnimationElementChoice' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

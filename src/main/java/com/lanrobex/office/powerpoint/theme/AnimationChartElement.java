/*
 * Reads a chart animation target: optional series and category indexes, which stay -1 when absent,
 * and a required build step.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnimationChartElement extends ElementNode {

	public String buildStep;
	public int seriesIndex = -1;
	public int categoryIndex = -1;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AnimationChartElement' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String ss = attributes.getValue("seriesIdx");
		if (ss != null) {
			seriesIndex = Integer.parseInt(ss);
		}
		String cs = attributes.getValue("categoryIdx");
		if (cs != null) {
			categoryIndex = Integer.parseInt(cs);
		}
		String bs = attributes.getValue("bldStep");
		// 'bldStep' is required. When it is absent, new String(null) throws NullPointerException,
		// and by then both indexes have already been assigned.
		buildStep = new String(bs);
	}

}

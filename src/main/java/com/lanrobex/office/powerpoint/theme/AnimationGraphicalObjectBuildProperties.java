/*
 * Creates a diagram build node for 'bldDgm' or a chart build node for 'bldChart', stores it in a
 * field and returns it to the caller; other tags throw and no attributes are read.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnimationGraphicalObjectBuildProperties extends ElementNode {

	public AnimationDgmBuildProperties diagramBuild;
	public AnimationChartBuildProperties chartBuild;
	
	@Override
	public ElementNode createChild(String tagName) {
		// Each field stays null until its tag arrives, and a repeated tag replaces the earlier
		// node.
		if ("bldDgm".equals(tagName)) {
			diagramBuild = new AnimationDgmBuildProperties();
			return diagramBuild;
		} else if ("bldChart".equals(tagName)) {
			chartBuild = new AnimationChartBuildProperties();
			return chartBuild;
		} else {
			throw new RuntimeException("Element 'CT_AnimationGraphicalObjectBuildProperties' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

/*
 * Reads the optional 'bld' and 'animBg' attributes of an element with no children, keeping the
 * field default for any attribute that is absent.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnimationChartBuildProperties extends ElementNode {

	public String build = "allAtOnce";
	public boolean animateBackground = true;
	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AnimationChartBuildProperties' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String bld = attributes.getValue("bld");
		if (bld != null) {
			build = new String(bld);
		}
		String animBg = attributes.getValue("animBg");
		if (animBg != null) {
			// Gives true for 'true' in any letter case or for '1'; any other value, such as '0' or
			// 'false', gives false.
			animateBackground = Boolean.parseBoolean(animBg) || "1".equals(animBg);
		}
	}

}

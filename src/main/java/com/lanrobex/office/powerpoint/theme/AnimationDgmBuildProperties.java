/*
 * Reads the optional 'bld' and 'rev' attributes of an element with no children; an absent
 * attribute leaves its default, 'allAtOnce' or false.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnimationDgmBuildProperties extends ElementNode {

	public String build = "allAtOnce";
	public boolean reverse = false;
	
	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AnimationDgmBuildProperties' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// These locals shadow the fields of the same names, so the assignments must go through
		// 'this.'.
		String build = attributes.getValue("bld");
		if (build != null) {
			this.build = new String(build);
		}
		String reverse = attributes.getValue("rev");
		if (reverse != null) {
			// Gives true for 'true' in any case or for '1'; anything else, e.g. 'no', gives false.
			this.reverse = Boolean.parseBoolean(reverse) || "1".equals(reverse);
		}
	}

}

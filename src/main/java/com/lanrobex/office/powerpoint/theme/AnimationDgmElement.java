/*
 * Reads the optional 'id' and 'bldStep' attributes of an element with no children; each field
 * keeps its initial value when its attribute is absent.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnimationDgmElement extends ElementNode {

	/**
	 * Kept as the value only when the element carries no 'id' attribute.
	 */
	public String elementId = "{00000000-0000-0000-0000-000000000000}";
	public String buildStep = "sp";

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AnimationDgmElement' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String eid = attributes.getValue("id");
		if (eid != null) {
			elementId = new String(eid);
		}
		String bstep = attributes.getValue("bldStep");
		if (bstep != null) {
			buildStep = new String(bstep);
		}
	}

}

/*
 * Reads the required id attribute, a referenced slide id, into slideId; any child element throws.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SectionSlideIdListEntry extends ElementNode {
	/** Referenced Slide Id. */
	public long slideId;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_SectionSlideIdListEntry' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// A missing or non-numeric id makes Long.parseLong throw NumberFormatException; e.g. "256"
		// gives 256.
		slideId = Long.parseLong(attrs.getValue("", "id"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

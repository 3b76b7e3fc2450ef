/*
 * Parses the val attribute of a childless element into the enabled flag.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ShowMediaControls extends ElementNode {
	/** Show Media Playback Controls. */
	public boolean enabled;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_ShowMediaControls' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "val");
		// A missing val yields false because Boolean.parseBoolean(null) returns false; "1" or any
		// casing of "true" yield true.
		enabled = Boolean.parseBoolean(st) || "1".equals(st);
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

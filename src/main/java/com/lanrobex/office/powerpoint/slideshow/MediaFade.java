/*
 * Holds the fade-in and fade-out durations as strings that start at "0" and are overwritten only
 * by attributes that are present.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MediaFade extends ElementNode {
	/** Fade In Duration. Default is "0". */
	public String fadeIn = "0";
	/** Fade Out Duration. Default is "0". */
	public String fadeOut = "0";

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_MediaFade' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "in");
		if (st != null) {
			// Values stay as raw text, so "0" stands for both an unset and an explicit zero
			// duration; no parsing happens here.
			fadeIn = new String(st);
		}
		st= attrs.getValue("", "out");
		if (st != null) {
			fadeOut = new String(st);
		}
		
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

/*
 * Reads a required 'track' and an optional 'time' attribute of an element with no children.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AudioCDTime extends ElementNode{

	public long track;
	public long time = 0;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AudioCDTime' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// If 'track' is missing, Long.parseLong receives null and throws NumberFormatException.
		// 'time' stays 0 when absent.
		track = Long.parseLong(attributes.getValue("track"));
		String t = attributes.getValue("time");
		if (t != null) {
			time = Long.parseLong(t);
		}
	}
}

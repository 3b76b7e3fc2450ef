/*
 * Collects 'st' and 'end' time children and an optional 'extLst' extension list, each stored in
 * its own field when created; the element itself carries no attributes.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AudioCD extends ElementNode{

	public AudioCDTime start;
	public AudioCDTime end;
	public ExtensionList extList;

	@Override
	public ElementNode createChild(String tagName) {
		// 'st' and 'end' both produce AudioCDTime nodes, and only the tag decides which field
		// receives the node; a tag that never appears leaves its field null.
		if ("st".equals(tagName)) {
			start = new AudioCDTime();
			return start;
		} else if ("end".equals(tagName)) {
			end = new AudioCDTime();
			return end;
		} else if ("extLst".equals(tagName)) {
			extList = new ExtensionList();
			return extList;
		} else {
			throw new RuntimeException("Element 'CT_AudioCD' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

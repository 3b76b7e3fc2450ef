/*
 * Reads the 'link' attribute from the relationships namespace and accepts only an 'extLst' child,
 * stored as an ExtensionList; other tags throw.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class VideoFile extends ElementNode{

	public String link;
	public ExtensionList extList;

	@Override
	public ElementNode createChild(String tagName) {
		if ("extLst".equals(tagName)) {
			extList = new ExtensionList();
			return extList;
		} else {
			throw new RuntimeException("Element 'CT_VideoFile' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Looked up by namespace URI and local name. When absent, str is null and new String(null)
		// throws NullPointerException.
		String str = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		link = new String(str);
	}

}

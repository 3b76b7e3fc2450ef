/*
 * Holds the parsed children of a print settings element, which has no attributes. createChild
 * builds a node for headerFooter, pageMargins, pageSetup or legacyDrawingHF, stores it in the
 * matching field and returns it. Any other name throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class PrintSettings extends ElementNode {
	
	public HeaderFooter headerFooter;

	public PageMargins pageMargins;

	public PageSetup pageSetup;

	public RelId legacyDrawingHF;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("headerFooter".equals(name)) {
			headerFooter = new HeaderFooter();
			return headerFooter;
		} else if ("pageMargins".equals(name)) {
			pageMargins = new PageMargins();
			return pageMargins;
		} else if ("pageSetup".equals(name)) {
			pageSetup = new PageSetup();
			return pageSetup;
		} else if ("legacyDrawingHF".equals(name)) {
			// legacyDrawingHF is read as a RelId, so its relationship id attribute is required
			// (see RelId).
			legacyDrawingHF = new RelId();
			return legacyDrawingHF;
		} else
			throw new RuntimeException("Element 'CT_PrintSettings' sholdn't have child element '" + name + "'!");
		
	}

	
}

/*
 * Holds a string reference. The f child is stored as a StringType, strCache as StrData with its
 * own list of points, and extLst as an extension list. Other child names throw, and the element
 * has no attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.xmlschema.types.StringType;

import org.xml.sax.Attributes;

public class StrRef extends ElementNode {
	
	public StringType f;

	public StrData strCache;

	public ExtensionList extLst;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("f".equals(name)) {
			f = new StringType();
			return f;
		} else if ("strCache".equals(name)) {
			strCache = new StrData();
			return strCache;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_StrRef' sholdn't have child element '" + name + "'!");
		
	}

	
}

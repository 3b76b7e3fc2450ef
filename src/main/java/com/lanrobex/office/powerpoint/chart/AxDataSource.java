/*
 * Holds the parsed children of an axis data source element, which has no attributes. createChild
 * matches the child name, stores a new node of the matching type in its field and returns it. An
 * unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AxDataSource extends ElementNode {
	
	public MultiLevelStrRef multiLvlStrRef;

	public NumRef numRef;

	public NumLit numLit;

	public StrRef strRef;

	public StrData strLit;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("multiLvlStrRef".equals(name)) {
			multiLvlStrRef = new MultiLevelStrRef();
			return multiLvlStrRef;
		} else if ("numRef".equals(name)) {
			numRef = new NumRef();
			return numRef;
		} else if ("numLit".equals(name)) {
			numLit = new NumLit();
			return numLit;
		} else if ("strRef".equals(name)) {
			strRef = new StrRef();
			return strRef;
		} else if ("strLit".equals(name)) {
			// A strLit literal is held as StrData, the same type StrRef uses for its strCache.
			strLit = new StrData();
			return strLit;
		} else
			throw new RuntimeException("Element 'CT_AxDataSource' sholdn't have child element '" + name + "'!");
		
	}

	
}

/*
 * Holds string data: an optional point count, the points themselves and an extension list. Each pt
 * child is appended to points in document order as a StrVal, while ptCount and extLst fill single
 * fields.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class StrData extends ElementNode {
	
	public UnsignedIntValue ptCount;

	public List points;

	public ExtensionList extLst;

	public StrData() {
		this.points = new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		// ptCount is stored as parsed and is never compared with points.size(), so the two can
		// disagree.
		if ("ptCount".equals(name)) {
			ptCount = new UnsignedIntValue();
			return ptCount;
		} else if ("pt".equals(name)) {
			StrVal mem = new StrVal();
			this.points.add(mem);
			return mem;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_StrData' sholdn't have child element '" + name + "'!");
		
	}

	
}

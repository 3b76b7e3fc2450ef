/*
 * Collects the scaling settings of an axis: logBase, orientation, the max and min bounds, and
 * extLst, each child stored in its own field. The element has no attributes, and an unrecognised
 * child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Scaling extends ElementNode {
	
	public LogBase logBase;

	public Orientation orientation;

	public DoubleVal max;

	public DoubleVal min;

	public ExtensionList extLst;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("logBase".equals(name)) {
			logBase = new LogBase();
			return logBase;
		} else if ("orientation".equals(name)) {
			orientation = new Orientation();
			return orientation;
		} else if ("max".equals(name)) {
			// max and min share the DoubleVal type and differ only in which field receives the
			// node, so a bound that is absent stays null.
			max = new DoubleVal();
			return max;
		} else if ("min".equals(name)) {
			min = new DoubleVal();
			return min;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_Scaling' sholdn't have child element '" + name + "'!");
		
	}

	
}

/*
 * Gathers laser traces: each tracePtLst child in the PowerPoint 2010 main namespace becomes a new
 * LaserTrace appended to traces, which in turn collects its own points. Other children throw, and
 * no attributes are read.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LaserTraceList extends ElementNode {
	/** Laser Traces. */
	public List traces = new ArrayList();

	@Override
	public ElementNode findChild(String nspu, String localName) {
		ElementNode child;
		if ("tracePtLst".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			LaserTrace trace;
			trace = new LaserTrace();
			// Each match adds one entry, so the list size equals the number of matched children,
			// and no children leave it empty.
			this.traces.add(trace);
			child = trace;
		} else {
			throw new RuntimeException("Element 'CT_LaserTraceList' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}

/*
 * Collects an ordered run of trace points: each tracePt child in the PowerPoint 2010 main
 * namespace creates a new LaserTracePoint, appends it to tracePoints and returns it for the caller
 * to fill. Any other child throws, and the element has no attributes.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LaserTrace extends ElementNode {
	/** Laser Points. */
	public List tracePoints = new ArrayList();

	@Override
	public ElementNode findChild(String nspu, String localName) {
		ElementNode child;
		if ("tracePt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			LaserTracePoint tracePoint;
			tracePoint = new LaserTracePoint();
			// Appending before returning keeps points in document order, and repeated points stay
			// as separate entries.
			this.tracePoints.add(tracePoint);
			child = tracePoint;
		} else {
			throw new RuntimeException("Element 'CT_LaserTrace' sholdn't have child element '" + localName + "'!");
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

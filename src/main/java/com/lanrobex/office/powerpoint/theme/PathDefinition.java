package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A path of a custom geometry ("path"): fillType is its fill mode as written (null when absent),
 * its width and height, stroke whether it is outlined, extrusionOk whether it may be extruded;
 * its segments in document order.
 */
public class PathDefinition extends ElementNode {
	private static final long serialVersionUID = 1L;

	public String fillType;
	public boolean stroke = true;
	/**
	 * Width and height are zero when the attribute is absent. A value that is not a whole number
	 * makes Long.parseLong throw NumberFormatException.
	 */
	public long width;
	public long height;
	public boolean extrusionOk = true;
	public List<ElementNode> segments = new ArrayList<ElementNode>();

	@Override
	public void readAttributes(Attributes attributes) {
		fillType = attributes.getValue("fill");
		String v = attributes.getValue("stroke");
		if (v != null) {
			// Boolean.parseBoolean ignores case, so "true", "TRUE" and "1" give true, and any
			// other value, such as "0", gives false.
			stroke = Boolean.parseBoolean(v) || "1".equals(v);
		}
		v = attributes.getValue("w");
		if (v != null) {
			width = Long.parseLong(v);
		}
		v = attributes.getValue("h");
		if (v != null) {
			height = Long.parseLong(v);
		}
		v = attributes.getValue("extrusionOk");
		if (v != null) {
			extrusionOk = Boolean.parseBoolean(v) || "1".equals(v);
		}
	}

	@Override
	public ElementNode createChild(String tagName) {
		ElementNode segment;
		if ("close".equals(tagName)) {
			segment = new CloseSegment();
		} else if ("moveTo".equals(tagName)) {
			segment = new MoveToSegment();
		} else if ("lnTo".equals(tagName)) {
			segment = new LineToSegment();
		} else if ("arcTo".equals(tagName)) {
			segment = new ArcToSegment();
		} else if ("quadBezTo".equals(tagName)) {
			segment = new QuadBezierSegment();
		} else if ("cubicBezTo".equals(tagName)) {
			segment = new CubicBezierSegment();
		} else {
			// Any other child ends parsing, so segments holds only the six kinds above.
			throw new RuntimeException("Element 'CT_Path2D' sholdn't have child element '" + tagName + "'!");
		}
		segments.add(segment);
		return segment;
	}
}

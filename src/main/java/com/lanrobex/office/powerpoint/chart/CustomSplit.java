package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for custSplit: the indexes of the points shown in the second pie (secondPiePt), in document
 * order.
 */
public class CustomSplit extends ElementNode {

	public List<UnsignedIntValue> points = new ArrayList<UnsignedIntValue>();

	/**
	 * custSplit has no attributes.
	 */
	@Override
	public void readAttributes(Attributes atts) {
	}

	/**
	 * Each secondPiePt appends a new entry, so duplicates and order are kept as written; any other
	 * child throws.
	 */
	@Override
	public ElementNode createChild(String name) {
		if ("secondPiePt".equals(name)) {
			UnsignedIntValue item = new UnsignedIntValue();
			this.points.add(item);
			return item;
		}
		throw new RuntimeException("Element 'CT_CustSplit' sholdn't have child element '" + name + "'!");
	}
}

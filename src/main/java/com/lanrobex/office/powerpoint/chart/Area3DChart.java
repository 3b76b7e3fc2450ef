/*
 * Builds the node for a 3D area chart element while its XML is parsed. createChild turns each
 * known child name into a new typed node, stores it in the matching field and returns it for the
 * caller to fill. The element has no attributes, so readAttributes does nothing.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Area3DChart extends ElementNode {
	/*
	 * Reads the CT_Area3DChart element and its children.
	 */
	public Grouping grouping;
	public BooleanValue varyColors;
	public List<Series> series = new ArrayList<Series>();
	public DLbls dLbls;
	public GridLines dropLines;
	public GapAmount gapDepth;

	/**
	 * Keeps every axId child in the order it appears, like the series list.
	 */
	public List<UnsignedIntValue> axId = new ArrayList<UnsignedIntValue>();
	public ExtensionList extLst;

	@Override
	public ElementNode createChild(String localName) {
		// A repeated single-valued child such as grouping replaces the earlier node; only ser and
		// axId keep every occurrence.
		if ("grouping".equals(localName)) {
			grouping = new Grouping();
			return grouping;
		} else if ("varyColors".equals(localName)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(localName)) {
			// The series on this area chart.
			Series ser = new Series();
			series.add(ser);
			return ser;
		} else if ("dLbls".equals(localName)) {
			dLbls = new DLbls();
			return dLbls;
		} else if ("dropLines".equals(localName)) {
			dropLines = new GridLines();
			return dropLines;
		} else if ("gapDepth".equals(localName)) {
			gapDepth = new GapAmount();
			return gapDepth;
		} else if ("axId".equals(localName)) {
			UnsignedIntValue axId = new UnsignedIntValue();
			this.axId.add(axId);
			return axId;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_Area3DChart' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}

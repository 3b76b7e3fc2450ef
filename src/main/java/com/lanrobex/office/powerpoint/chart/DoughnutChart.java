/*
 * Parses a doughnut chart element: its series, shared data labels, first slice angle, hole size
 * and extensions. createChild creates the node for each child name. ser children are appended to
 * series in document order, others fill one field each, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DoughnutChart extends ElementNode{
	/*
	 * Reads the CT_DoughnutChart element and its children.
	 */
	public BooleanValue varyColors;
	/**
	 * Series entries are DoughnutSeries nodes, not the Series type the area chart uses.
	 */
	public List<DoughnutSeries> series=new ArrayList<DoughnutSeries>();
	public DLbls dLbls;
	public FirstSliceAngle firstSliceAng;
	public HoleSize holeSize;
	public ExtensionList extLst; 
	/**
	 * The element has no attributes, so this does nothing.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		
	}

	@Override
	public ElementNode createChild(String localName) {
		if ("varyColors".equals(localName)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(localName)) {
			DoughnutSeries ser = new DoughnutSeries();
			series.add(ser);
			return ser;
		} else if ("dLbls".equals(localName)) {
			dLbls = new DLbls();
			return dLbls;
		} else if ("firstSliceAng".equals(localName)) {
			firstSliceAng = new FirstSliceAngle();
			return firstSliceAng;
		} else if ("holeSize".equals(localName)) {
			holeSize = new HoleSize();
			return holeSize;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_DoughnutChart' sholdn't have child element '"
							+ localName + "'!");
		}
	}
}

/*
 * Collects the children of a radar chart element. radarStyle, varyColors, dLbls and extLst each
 * fill one field, while every ser and axId child is appended to series or axIds in document order.
 * Names outside that set throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RadarChart extends ElementNode {
	
	public RadarStyle radarStyle;

	public BooleanValue varyColors;

	public List series;

	public DLbls dataLabels;

	public List axIds;

	public ExtensionList extLst;

	/**
	 * Both lists start empty, so a chart with no ser or axId children leaves them empty rather
	 * than null.
	 */
	public RadarChart() {
		this.series = new ArrayList();
		this.axIds = new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("radarStyle".equals(name)) {
			radarStyle = new RadarStyle();
			return radarStyle;
		} else if ("varyColors".equals(name)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(name)) {
			// createChild adds only RadarSeries objects to series.
			RadarSeries mem = new RadarSeries();
			this.series.add(mem);
			return mem;
		} else if ("dLbls".equals(name)) {
			dataLabels = new DLbls();
			return dataLabels;
		} else if ("axId".equals(name)) {
			UnsignedIntValue mem = new UnsignedIntValue();
			this.axIds.add(mem);
			return mem;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_RadarChart' sholdn't have child element '" + name + "'!");
		
	}

	
}

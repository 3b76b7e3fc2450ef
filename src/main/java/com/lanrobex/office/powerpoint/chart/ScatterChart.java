/*
 * Collects the children of a scatter chart element. scatterStyle, varyColors, dLbls and extLst
 * each fill one field, with the last occurrence winning. Each ser child becomes a ScatterSeries
 * appended to series, and each axId becomes an UnsignedIntValue appended to axIds, both in
 * document order. Other names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ScatterChart extends ElementNode {
	
	public ScatterStyle scatterStyle;

	public BooleanValue varyColors;

	public List series;

	public DLbls dataLabels;

	public List axIds;

	public ExtensionList extLst;

	/**
	 * The lists are created here so they are empty, not null, when no ser or axId child appears.
	 */
	public ScatterChart() {
		this.series = new ArrayList();
		this.axIds = new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("scatterStyle".equals(name)) {
			scatterStyle = new ScatterStyle();
			return scatterStyle;
		} else if ("varyColors".equals(name)) {
			varyColors = new BooleanValue();
			return varyColors;
		} else if ("ser".equals(name)) {
			ScatterSeries mem = new ScatterSeries();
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
			throw new RuntimeException("Element 'CT_ScatterChart' sholdn't have child element '" + name + "'!");
		
	}

	
}

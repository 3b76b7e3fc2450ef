/*
 * Collects the children of a stock chart element. Each ser becomes a StockSeries appended to
 * series, and each axId becomes an UnsignedIntValue appended to axIds, in document order. dLbls,
 * dropLines, hiLowLines, upDownBars and extLst each fill one field, and a repeat replaces the
 * earlier node. Unknown names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class StockChart extends ElementNode {
	
	public List series;

	public DLbls dataLabels;

	public GridLines dropLines;

	public GridLines hiLowLines;

	public UpDownBars upDownBars;

	public List axIds;

	public ExtensionList extLst;

	/**
	 * The lists are created here so they are empty rather than null when no ser or axId appears.
	 */
	public StockChart() {
		this.series = new ArrayList();
		this.axIds = new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("ser".equals(name)) {
			StockSeries mem = new StockSeries();
			this.series.add(mem);
			return mem;
		} else if ("dLbls".equals(name)) {
			dataLabels = new DLbls();
			return dataLabels;
		} else if ("dropLines".equals(name)) {
			// dropLines and hiLowLines both use GridLines and are told apart only by the child
			// name.
			dropLines = new GridLines();
			return dropLines;
		} else if ("hiLowLines".equals(name)) {
			hiLowLines = new GridLines();
			return hiLowLines;
		} else if ("upDownBars".equals(name)) {
			upDownBars = new UpDownBars();
			return upDownBars;
		} else if ("axId".equals(name)) {
			UnsignedIntValue mem = new UnsignedIntValue();
			this.axIds.add(mem);
			return mem;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_StockChart' sholdn't have child element '" + name + "'!");
		
	}

	
}

/*
 * Collects the children of one scatter series. Repeatable children (dPt, trendline, errBars) are
 * appended to their lists in document order. Every other recognised child, such as idx, order, tx,
 * marker, xVal, yVal or smooth, sets one field, and a later duplicate replaces the earlier node.
 * Unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ScatterSeries extends ElementNode {
	
	public UnsignedIntValue idx;

	public UnsignedIntValue order;

	public SerTx text;

	public ShapeProperties shapeProperties;

	public Marker marker;

	public List dataPoints;

	public DLbls dataLabels;

	public List trendlines;

	public List errorBars;

	public AxDataSource xValues;

	public NumVal yValues;

	public BooleanValue smooth;

	public ExtensionList extLst;

	/**
	 * All three lists start empty, so createChild can append without null checks and a series
	 * lacking those children still exposes empty lists.
	 */
	public ScatterSeries() {
		this.dataPoints = new ArrayList();
		this.trendlines = new ArrayList();
		this.errorBars = new ArrayList();
	}
	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("idx".equals(name)) {
			idx = new UnsignedIntValue();
			return idx;
		} else if ("order".equals(name)) {
			order = new UnsignedIntValue();
			return order;
		} else if ("tx".equals(name)) {
			text = new SerTx();
			return text;
		} else if ("spPr".equals(name)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("marker".equals(name)) {
			marker = new Marker();
			return marker;
		} else if ("dPt".equals(name)) {
			DataPoint mem = new DataPoint();
			this.dataPoints.add(mem);
			return mem;
		} else if ("dLbls".equals(name)) {
			dataLabels = new DLbls();
			return dataLabels;
		} else if ("trendline".equals(name)) {
			Trendline mem = new Trendline();
			this.trendlines.add(mem);
			return mem;
		} else if ("errBars".equals(name)) {
			ErrBars mem = new ErrBars();
			this.errorBars.add(mem);
			return mem;
		} else if ("xVal".equals(name)) {
			// X values use AxDataSource, which accepts string or numeric sources, while Y values
			// are held as NumVal.
			xValues = new AxDataSource();
			return xValues;
		} else if ("yVal".equals(name)) {
			yValues = new NumVal();
			return yValues;
		} else if ("smooth".equals(name)) {
			// smooth stays null when the element is absent; nothing here sets a default.
			smooth = new BooleanValue();
			return smooth;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_ScatterSer' sholdn't have child element '" + name + "'!");
		
	}

	
}

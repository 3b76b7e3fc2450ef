/*
 * Collects the children of one radar series: idx, order, title text, shape and marker formatting,
 * per-point overrides, labels, categories and values. Each dPt child is appended to dataPoints in
 * document order. Every other recognised child sets its own field, and a repeat replaces the
 * earlier node. Unknown names throw.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RadarSeries extends ElementNode {
	
	public UnsignedIntValue idx;

	public UnsignedIntValue order;

	public SerTx text;

	public ShapeProperties shapeProperties;

	public Marker marker;

	public List dataPoints;

	public DLbls dataLabels;

	public AxDataSource categories;

	public NumVal values;

	public ExtensionList extLst;

	/**
	 * dataPoints is created up front, so a series with no dPt children yields an empty list.
	 */
	public RadarSeries() {
		this.dataPoints = new ArrayList();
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
		} else if ("cat".equals(name)) {
			// Categories reuse AxDataSource, so they may come from string or numeric references or
			// literals.
			categories = new AxDataSource();
			return categories;
		} else if ("val".equals(name)) {
			values = new NumVal();
			return values;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_RadarSer' sholdn't have child element '" + name + "'!");
		
	}

	
}

/*
 * Collects the children of a series axis: its id, scaling, deletion flag, position, gridlines,
 * title, number format, tick marks and tick labels, formatting, crossing settings, skip intervals
 * and extensions. Every recognised child sets exactly one field, and a repeated name overwrites
 * it, so the object keeps at most one node per child kind. Any other name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class SerAx extends ElementNode {
	
	public UnsignedIntValue axId;

	public Scaling scaling;

	public BooleanValue delete;

	public AxisPosition axPos;

	public GridLines majorGridlines;

	public GridLines minorGridlines;

	public Title title;

	public NumFmt numFmt;

	public TickMark majorTickMark;

	public TickMark minorTickMark;

	public TickLabelPosition tickLblPos;

	public ShapeProperties shapeProperties;

	public TextProperties textProperties;

	/**
	 * crosses and crossesAt are separate fields, so both are set if both elements appear; nothing
	 * here chooses between them.
	 */
	public UnsignedIntValue crossAx;

	public Crosses crosses;

	public DoubleVal crossesAt;

	public Skip tickLblSkip;

	public Skip tickMarkSkip;

	public ExtensionList extLst;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("axId".equals(name)) {
			axId = new UnsignedIntValue();
			return axId;
		} else if ("scaling".equals(name)) {
			scaling = new Scaling();
			return scaling;
		} else if ("delete".equals(name)) {
			delete = new BooleanValue();
			return delete;
		} else if ("axPos".equals(name)) {
			axPos = new AxisPosition();
			return axPos;
		} else if ("majorGridlines".equals(name)) {
			// Major and minor gridlines share the GridLines type and differ only in the receiving
			// field; the same holds for the two TickMark fields and the two Skip fields.
			majorGridlines = new GridLines();
			return majorGridlines;
		} else if ("minorGridlines".equals(name)) {
			minorGridlines = new GridLines();
			return minorGridlines;
		} else if ("title".equals(name)) {
			title = new Title();
			return title;
		} else if ("numFmt".equals(name)) {
			numFmt = new NumFmt();
			return numFmt;
		} else if ("majorTickMark".equals(name)) {
			majorTickMark = new TickMark();
			return majorTickMark;
		} else if ("minorTickMark".equals(name)) {
			minorTickMark = new TickMark();
			return minorTickMark;
		} else if ("tickLblPos".equals(name)) {
			tickLblPos = new TickLabelPosition();
			return tickLblPos;
		} else if ("spPr".equals(name)) {
			// spPr and txPr use ShapeProperties and TextProperties from the theme package.
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("txPr".equals(name)) {
			textProperties = new TextProperties();
			return textProperties;
		} else if ("crossAx".equals(name)) {
			crossAx = new UnsignedIntValue();
			return crossAx;
		} else if ("crosses".equals(name)) {
			crosses = new Crosses();
			return crosses;
		} else if ("crossesAt".equals(name)) {
			crossesAt = new DoubleVal();
			return crossesAt;
		} else if ("tickLblSkip".equals(name)) {
			// Both skip children are Skip nodes, whose readAttributes throws when val is missing.
			tickLblSkip = new Skip();
			return tickLblSkip;
		} else if ("tickMarkSkip".equals(name)) {
			tickMarkSkip = new Skip();
			return tickMarkSkip;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_SerAx' sholdn't have child element '" + name + "'!");
		
	}

	
}

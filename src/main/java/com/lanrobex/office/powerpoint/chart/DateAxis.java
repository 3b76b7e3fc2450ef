/*
 * Parses a date axis element into typed fields, one for each child element. createChild compares
 * the local name against each known child, creates the node, stores it and returns it for the
 * caller to fill. Its branch order differs from the field order, but matching is by name only, so
 * the order of children in the XML has no effect. Unknown names throw a RuntimeException naming
 * CT_DateAx and the child, and the element itself has no attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class DateAxis extends ElementNode{
	/*
	 * Reads the CT_DateAx element: a date axis and its settings.
	 */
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
	public ShapeProperties spPr;
	public TextProperties txPr;
	public UnsignedIntValue crossAx;
	/**
	 * crosses and crossesAt are separate fields, and both are filled if both children appear;
	 * nothing here makes them exclusive.
	 */
	public Crosses crosses;
	public DoubleVal crossesAt;
	public BooleanValue auto;
	public LabelOffset lblOffset;
	/**
	 * baseTimeUnit, majorTimeUnit and minorTimeUnit all use TimeUnit and are stored separately.
	 */
	public TimeUnit baseTimeUnit;
	/**
	 * majorUnit and minorUnit use AxisUnit, not TimeUnit. A pair such as majorUnit and
	 * majorTimeUnit therefore comes from two independent children, and either one may be null.
	 */
	public AxisUnit majorUnit;
	public TimeUnit majorTimeUnit;
	public AxisUnit minorUnit;
	public TimeUnit minorTimeUnit;
	public ExtensionList extLst;

	@Override
	public ElementNode createChild(String localName) {
		// A child that appears twice replaces the earlier node in its field, so only the last
		// occurrence is kept.
		if ("axId".equals(localName)) {
			axId = new UnsignedIntValue();
			return axId;
		} else if ("auto".equals(localName)) {
			auto = new BooleanValue();
			return auto;
		} else if ("lblOffset".equals(localName)) {
			lblOffset = new LabelOffset();
			return lblOffset;
		} else if ("baseTimeUnit".equals(localName)) {
			baseTimeUnit = new TimeUnit();
			return baseTimeUnit;
		} else if ("majorUnit".equals(localName)) {
			majorUnit = new AxisUnit();
			return majorUnit;
		} else if ("majorTimeUnit".equals(localName)) {
			majorTimeUnit = new TimeUnit();
			return majorTimeUnit;
		} else if ("minorUnit".equals(localName)) {
			minorUnit = new AxisUnit();
			return minorUnit;
		} else if ("minorTimeUnit".equals(localName)) {
			minorTimeUnit = new TimeUnit();
			return minorTimeUnit;
		} else if ("scaling".equals(localName)) {
			scaling = new Scaling();
			return scaling;
		} else if ("delete".equals(localName)) {
			delete = new BooleanValue();
			return delete;
		} else if ("axPos".equals(localName)) {
			axPos = new AxisPosition();
			return axPos;
		} else if ("majorGridlines".equals(localName)) {
			majorGridlines = new GridLines();
			return majorGridlines;
		} else if ("minorGridlines".equals(localName)) {
			minorGridlines = new GridLines();
			return minorGridlines;
		} else if ("title".equals(localName)) {
			title = new Title();
			return title;
		} else if ("numFmt".equals(localName)) {
			numFmt = new NumFmt();
			return numFmt;
		} else if ("majorTickMark".equals(localName)) {
			majorTickMark = new TickMark();
			return majorTickMark;
		} else if ("minorTickMark".equals(localName)) {
			minorTickMark = new TickMark();
			return minorTickMark;
		} else if ("tickLblPos".equals(localName)) {
			tickLblPos = new TickLabelPosition();
			return tickLblPos;
		} else if ("spPr".equals(localName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("txPr".equals(localName)) {
			txPr = new TextProperties();
			return txPr;
		} else if ("crossAx".equals(localName)) {
			crossAx = new UnsignedIntValue();
			return crossAx;
		} else if ("crosses".equals(localName)) {
			crosses = new Crosses();
			return crosses;
		} else if ("crossesAt".equals(localName)) {
			crossesAt = new DoubleVal();
			return crossesAt;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_DateAx' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	/**
	 * Empty because all of this axis's settings come from child elements, not attributes.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
	}

}

/*
 * Holds the data label settings of a chart part and the per-point dLbl overrides read from its
 * XML. createChild matches each child name to one field, creates the typed node, stores it and
 * returns it so the caller can fill it. dLbl children accumulate in dLblList in document order,
 * and every other child sets a single field. Names not listed throw a RuntimeException, and the
 * element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;
import com.lanrobex.office.powerpoint.xmlschema.types.StringType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DLbls extends ElementNode {
	/*
	 * Reads the CT_DLbls element: the data label settings and the individual
	 * dLbl entries.
	 */
	public List<DLbl> dLblList = new ArrayList<DLbl>();
	public BooleanValue delete;
	public NumFmt numFmt;
	public ShapeProperties spPr;
	public TextProperties txPr;
	public DLblPos dLblPos;
	public BooleanValue showLegendKey;
	public BooleanValue showVal;
	public BooleanValue showCatName;
	public BooleanValue showSerName;
	public BooleanValue showPercent;
	public BooleanValue showBubbleSize;
	/**
	 * separator is the only child read as a StringType; all the show flags use BooleanValue.
	 */
	public StringType separator;
	public BooleanValue showLeaderLines;
	/**
	 * Uses the GridLines node type, the same type the area chart uses for dropLines.
	 */
	public GridLines leaderLines;
	public ExtensionList extLst;
		
	@Override
	public ElementNode createChild(String localName) {
		// Children are matched only by local name, in any order and any count; a later duplicate
		// of a single-valued child replaces the earlier node.
		if ("dLbl".equals(localName)) {
			DLbl dLbl=new DLbl();
			dLblList.add(dLbl);
			return dLbl;
		} else if ("delete".equals(localName)) {
			delete = new BooleanValue();
			return delete;
		} else if ("numFmt".equals(localName)) {
			numFmt = new NumFmt();
			return numFmt;
		} else if ("spPr".equals(localName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("txPr".equals(localName)) {
			txPr = new TextProperties();
			return txPr;
		} else if ("dLblPos".equals(localName)) {
			dLblPos = new DLblPos();
			return dLblPos;
		} else if ("showLegendKey".equals(localName)) {
			showLegendKey = new BooleanValue();
			return showLegendKey;
		} else if ("showVal".equals(localName)) {
			showVal = new BooleanValue();
			return showVal;
		} else if ("showCatName".equals(localName)) {
			showCatName = new BooleanValue();
			return showCatName;
		} else if ("showSerName".equals(localName)) {
			showSerName = new BooleanValue();
			return showSerName;
		} else if ("showPercent".equals(localName)) {
			showPercent = new BooleanValue();
			return showPercent;
		} else if ("showBubbleSize".equals(localName)) {
			showBubbleSize = new BooleanValue();
			return showBubbleSize;
		} else if ("separator".equals(localName)) {
			separator = new StringType();
			return separator;
		} else if ("showLeaderLines".equals(localName)) {
			showLeaderLines = new BooleanValue();
			return showLeaderLines;
		} else if ("leaderLines".equals(localName)) {
			leaderLines = new GridLines();
			return leaderLines;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_DLbls' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}

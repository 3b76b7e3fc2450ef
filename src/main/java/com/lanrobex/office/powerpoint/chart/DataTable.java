/*
 * Parses the data table element into four BooleanValue flags plus shape, text and extension
 * properties. createChild maps each child name to a new node in the matching field and returns it
 * so the caller can fill it in. A repeated child replaces the earlier node, and an unknown name
 * throws a RuntimeException. No attributes are read.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class DataTable extends ElementNode{
	/*
	 * Reads the CT_DTable element: the data table shown with the chart and
	 * its formatting.
	 */
	public BooleanValue showHorzBorder;
	public BooleanValue showVertBorder;
	public BooleanValue showOutline;
	public BooleanValue showKeys;
	public ShapeProperties spPr;
	public TextProperties txPr;
	public ExtensionList extLst;

	@Override
	public ElementNode createChild(String localName) {
		if ("showHorzBorder".equals(localName)) {
			showHorzBorder = new BooleanValue();
			return showHorzBorder;
		} else if ("showVertBorder".equals(localName)) {
			showVertBorder = new BooleanValue();
			return showVertBorder;
		} else if ("showOutline".equals(localName)) {
			showOutline = new BooleanValue();
			return showOutline;
		} else if ("showKeys".equals(localName)) {
			showKeys = new BooleanValue();
			return showKeys;
		} else if ("spPr".equals(localName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("txPr".equals(localName)) {
			txPr = new TextProperties();
			return txPr;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_DTable' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}

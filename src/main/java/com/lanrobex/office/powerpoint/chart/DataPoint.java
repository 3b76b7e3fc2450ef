/*
 * Collects the children of one data point entry into typed fields as the XML is parsed.
 * createChild creates a node for each known child name, stores it in the matching field and
 * returns it for the caller to fill. Any other name throws a RuntimeException naming the element
 * and the child. The element has no attributes, so readAttributes is empty.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class DataPoint extends ElementNode{
	/*
	 * Reads the CT_DPt element: the formatting of a single data point.
	 */
	public UnsignedIntValue idx;
	public BooleanValue invertIfNegative;
	public Marker marker;
	public BooleanValue bubble3D;
	public UnsignedIntValue explosion;
	public ShapeProperties spPr;
	public PictureOptions pictureOptions;
	public ExtensionList extLst;

	@Override
	public ElementNode createChild(String localName) {
		if ("idx".equals(localName)) {
			idx = new UnsignedIntValue();
			return idx;
		} else if ("invertIfNegative".equals(localName)) {
			invertIfNegative = new BooleanValue();
			return invertIfNegative;
		} else if ("marker".equals(localName)) {
			marker = new Marker();
			return marker;
		} else if ("bubble3D".equals(localName)) {
			bubble3D = new BooleanValue();
			return bubble3D;
		} else if ("explosion".equals(localName)) {
			explosion = new UnsignedIntValue();
			return explosion;
		} else if ("spPr".equals(localName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("pictureOptions".equals(localName)) {
			pictureOptions = new PictureOptions();
			return pictureOptions;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_DPt' sholdn't have child element '" + localName
							+ "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}

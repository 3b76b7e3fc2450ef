/*
 * Collects the children of a surface element: thickness, shape properties, picture options and
 * extensions, each stored in its own field and returned. Repeated names overwrite earlier nodes,
 * unknown names throw, and the element has no attributes.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import org.xml.sax.Attributes;

public class Surface extends ElementNode {
	
	public UnsignedIntValue thickness;

	public ShapeProperties shapeProperties;

	public PictureOptions pictureOptions;

	public ExtensionList extLst;

	
	@Override
	public void readAttributes(Attributes atts) {
	}

	@Override
	public ElementNode createChild(String name) {
		
		// Any field whose child never appears stays null.
		if ("thickness".equals(name)) {
			thickness = new UnsignedIntValue();
			return thickness;
		} else if ("spPr".equals(name)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("pictureOptions".equals(name)) {
			pictureOptions = new PictureOptions();
			return pictureOptions;
		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		} else
			throw new RuntimeException("Element 'CT_Surface' sholdn't have child element '" + name + "'!");
		
	}

	
}

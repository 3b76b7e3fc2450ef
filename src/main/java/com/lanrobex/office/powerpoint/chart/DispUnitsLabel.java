/*
 * Parses the label shown for an axis display unit into layout, text, shape and text-property
 * nodes. createChild builds the node that matches each child name, stores it and returns it to be
 * filled.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;
import com.lanrobex.office.powerpoint.theme.TextProperties;

import org.xml.sax.Attributes;

public class DispUnitsLabel extends ElementNode {
	/*
	 * Reads the CT_DispUnitsLbl element: the label of the display units.
	 */
	public Layout layout;
	public Text tx;
	public ShapeProperties spPr;
	public TextProperties txPr;

	@Override
	public ElementNode createChild(String localName) {
		if ("layout".equals(localName)) {
			layout = new Layout();
			return layout;
		} else if ("tx".equals(localName)) {
			tx = new Text();
			return tx;
		} else if ("spPr".equals(localName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("txPr".equals(localName)) {
			txPr = new TextProperties();
			return txPr;
		} else {
			// There is no extLst branch here, so an extension list under this element throws like
			// any other unknown child.
			throw new RuntimeException(
					"Element 'CT_DispUnitsLbl' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}

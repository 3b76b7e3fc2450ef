/*
 * Parses the display units of an axis: a custom or built-in unit, an optional label node and
 * extensions. createChild creates each of these from the child's local name and stores it in its
 * field.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DispUnits extends ElementNode{
	/*
	 * Reads the CT_DispUnits element: the display units of an axis.
	 */

	public DoubleVal custUnit;
	public BuiltInUnit builtInUnit;
	public DispUnitsLabel dispUnitsLbl;
	public ExtensionList extLst;

	@Override
	public ElementNode createChild(String localName) {
		// custUnit and builtInUnit are independent fields; if both children appear, both are kept.
		if ("custUnit".equals(localName)) {
			custUnit = new DoubleVal();
			return custUnit;
		} else if ("builtInUnit".equals(localName)) {
			builtInUnit = new BuiltInUnit();
			return builtInUnit;
		} else if ("dispUnitsLbl".equals(localName)) {
			dispUnitsLbl = new DispUnitsLabel();
			return dispUnitsLbl;
		} else if ("extLst".equals(localName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_DispUnits' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}

/*
 * Builds a backdrop from an 'anchor' point, 'norm' and 'up' vectors and an optional 'extLst'. Each
 * child is created on demand, stored in its field and returned to the caller; any other tag
 * throws, and there are no attributes to read.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chart.ExtensionList;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Backdrop extends ElementNode{

	public Point3D anchor;
	public Vector3D normal;
	public Vector3D up;
	public ExtensionList extList;
	
	@Override
	public ElementNode createChild(String tagName) {
		// 'norm' and 'up' are both Vector3D nodes, whose readAttributes requires dx, dy and dz;
		// only the tag chooses the field. A repeated tag replaces the earlier node.
		if ("anchor".equals(tagName)) {
			anchor = new Point3D();
			return anchor;
		} else if ("norm".equals(tagName)) {
			normal = new Vector3D();
			return normal;
		} else if ("up".equals(tagName)) {
			up = new Vector3D();
			return up;
		} else if ("extLst".equals(tagName)) {
			extList = new ExtensionList();
			return extList;
		} else {
			throw new RuntimeException("Element 'CT_Backdrop' sholdn't have child element '" + tagName + "'!");
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

}

package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * DrawingML 3D point (x, y, z); its attributes and children are kept as they are read.
 */
public class Point3D extends GenericElement {
	/**
	 * Adds nothing; GenericElement reads and keeps the whole element.
	 */
	private static final long serialVersionUID = 1L;
}

package com.lanrobex.office.powerpoint.xml.chartparse.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * A fill left to the application, kept as read.
 */
public class AutomaticFill extends GenericElement {
	/**
	 * Fixed stream version used by Java serialization for this element.
	 */
	private static final long serialVersionUID = 1L;
}

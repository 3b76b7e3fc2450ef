package com.lanrobex.office.powerpoint.chartparse.docprops;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of the extended or custom properties part ("Properties"); keeps its attributes, text and children as read.
 */
public class PropertiesElement extends GenericElement {
	/**
	 * Fixed so serialized nodes stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
}

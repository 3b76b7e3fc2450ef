package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of a handout master part ("handoutMaster"); keeps its attributes, text and children as read.
 */
public class HandoutMasterElement extends GenericElement {
	/**
	 * Fixed so serialized nodes stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
}

package com.lanrobex.office.powerpoint.xml.chartparse.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * An effect style of a theme format scheme ("effectStyle"), kept as read.
 */
public class BackgroundElement extends GenericElement {
	/**
	 * Adds nothing to GenericElement, the node type that unrecognised children also get.
	 */
	private static final long serialVersionUID = 1L;
}

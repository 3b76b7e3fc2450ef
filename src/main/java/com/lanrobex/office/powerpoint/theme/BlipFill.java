package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Node for a picture fill ("blipFill"); keeps its attributes and children as read.
 */
public class BlipFill extends GenericElement {
	private static final long serialVersionUID = 1L;
}

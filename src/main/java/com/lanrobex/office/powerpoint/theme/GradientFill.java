package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Node for a gradient fill ("gradFill"); keeps its attributes and children as read.
 */
public class GradientFill extends GenericElement {
	private static final long serialVersionUID = 1L;
}

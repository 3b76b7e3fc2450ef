package com.lanrobex.office.powerpoint.schema.ooxml.border;

import com.lanrobex.office.powerpoint.schema.ooxml.theme.FillProperties;

/**
 * Node for a fill of a table style border or background: its fill, other children as read.
 */
public class BorderFill extends FillProperties {
	/**
	 * Adds no members; only the node type tells border fills apart.
	 */
	private static final long serialVersionUID = 1L;
}

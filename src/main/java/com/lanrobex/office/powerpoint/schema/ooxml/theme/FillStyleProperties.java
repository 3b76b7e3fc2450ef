package com.lanrobex.office.powerpoint.schema.ooxml.theme;

/**
 * Node for a fill of a table style part ("fill"): its fill, other children as read.
 */
public class FillStyleProperties extends FillProperties {
	/**
	 * Adds nothing to FillProperties; only the type marks a fill of a table style part.
	 */
	private static final long serialVersionUID = 1L;
}

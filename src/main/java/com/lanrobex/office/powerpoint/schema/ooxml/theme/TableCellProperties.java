package com.lanrobex.office.powerpoint.schema.ooxml.theme;

/**
 * Node for the properties of a table cell ("tcPr"): its fill, other children as read.
 */
public class TableCellProperties extends FillProperties {
	private static final long serialVersionUID = 1L;
}

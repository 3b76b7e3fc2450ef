package com.lanrobex.office.powerpoint.schema.ooxml.theme;

/**
 * Node for the properties of a table ("tblPr"): its fill, other children as read.
 */
public class TableProperties extends FillProperties {
	private static final long serialVersionUID = 1L;
}

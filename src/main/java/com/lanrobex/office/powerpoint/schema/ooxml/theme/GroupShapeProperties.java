package com.lanrobex.office.powerpoint.schema.ooxml.theme;

/**
 * Node for the properties of a group shape ("grpSpPr"): its fill, other children as read.
 */
public class GroupShapeProperties extends FillProperties {
	private static final long serialVersionUID = 1L;
}

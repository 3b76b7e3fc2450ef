package com.lanrobex.office.powerpoint.ooxml.chartparse.opc;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of the content types part ("Types"); keeps its attributes, text and children as read.
 */
public class ContentTypesNode extends GenericElement {
	/**
	 * Fixed so that serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
}

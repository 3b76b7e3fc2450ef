package com.lanrobex.office.powerpoint.ooxml.chartparse.presentation;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of the comment authors part ("cmAuthorLst"); keeps its attributes, text and children as read.
 */
public class CommentAuthorListNode extends GenericElement {
	/**
	 * Fixed so that serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
}

package com.lanrobex.office.powerpoint.ooxml.chartparse.presentation;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of a comments part ("cmLst"); keeps its attributes, text and children as read.
 */
public class CommentListNode extends GenericElement {
	/**
	 * Fixed UID, so serialized nodes stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
}

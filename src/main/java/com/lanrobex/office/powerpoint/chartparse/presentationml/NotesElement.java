package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of a notes slide part ("notes"); keeps its attributes, text and children as read.
 */
public class NotesElement extends GenericElement {
	private static final long serialVersionUID = 1L;
}

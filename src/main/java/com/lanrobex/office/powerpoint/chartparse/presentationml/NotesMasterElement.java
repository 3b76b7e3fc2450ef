package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of a notes master part ("notesMaster"); keeps its attributes, text and children as read.
 */
public class NotesMasterElement extends GenericElement {
	private static final long serialVersionUID = 1L;
}

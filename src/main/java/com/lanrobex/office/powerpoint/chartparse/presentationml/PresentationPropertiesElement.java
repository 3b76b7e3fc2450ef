package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of the presentation properties part ("presentationPr"); keeps its attributes, text and children as read.
 */
public class PresentationPropertiesElement extends GenericElement {
	private static final long serialVersionUID = 1L;
}

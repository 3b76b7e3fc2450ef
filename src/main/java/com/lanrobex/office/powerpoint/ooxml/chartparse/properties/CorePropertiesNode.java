package com.lanrobex.office.powerpoint.ooxml.chartparse.properties;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Root node of the core properties part ("coreProperties"); keeps its attributes, text and children as read.
 */
public class CorePropertiesNode extends GenericElement {
	/**
	 * Fixed UID, so serialized nodes stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
}

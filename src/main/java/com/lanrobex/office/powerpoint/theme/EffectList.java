package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * Node for an effect list ("effectLst"); keeps its attributes and children as read.
 */
public class EffectList extends GenericElement {
	/**
	 * Adds nothing; GenericElement reads and keeps the whole element.
	 */
	private static final long serialVersionUID = 1L;
}

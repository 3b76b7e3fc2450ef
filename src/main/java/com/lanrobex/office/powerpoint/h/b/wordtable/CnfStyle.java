package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * WordprocessingML conditional formatting of a table part (cnfStyle); its attributes and children are kept as they are read.
 */
public class CnfStyle extends GenericElement {
	/**
	 * Fixed so serialized instances stay readable while no fields are added.
	 */
	private static final long serialVersionUID = 1L;
}

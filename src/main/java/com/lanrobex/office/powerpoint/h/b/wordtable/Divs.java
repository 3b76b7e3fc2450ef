package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * WordprocessingML HTML div information (divs); its attributes and children are kept as they are read.
 */
public class Divs extends GenericElement {
	/**
	 * Fixed so serialized instances stay readable while no fields are added.
	 */
	private static final long serialVersionUID = 1L;
}

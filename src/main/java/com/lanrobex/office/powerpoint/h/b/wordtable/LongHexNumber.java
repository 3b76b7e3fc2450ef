package com.lanrobex.office.powerpoint.h.b.wordtable;

import com.lanrobex.office.powerpoint.chartparse.GenericElement;

/**
 * WordprocessingML long hexadecimal number property (nsid, tmpl); its attributes and children are kept as they are read.
 */
public class LongHexNumber extends GenericElement {
	/**
	 * Fixed serialization id, so editing this class does not by itself change the id.
	 */
	private static final long serialVersionUID = 1L;
}

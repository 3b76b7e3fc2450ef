package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * Vertical alignment of an OMML matrix or array (m:baseJc).
 */
public enum VerticalAlignment {
	/**
	 * The names spell the m:baseJc values exactly, so renaming one breaks valueOf on them.
	 */
	top, center, bot
}

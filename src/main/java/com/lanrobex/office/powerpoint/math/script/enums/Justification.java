package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * Justification of an OMML paragraph (m:jc).
 */
public enum Justification {
	/**
	 * The names spell the m:jc values exactly, so renaming one breaks valueOf on that text.
	 */
	left, right, center, centerGroup
}

package com.lanrobex.office.powerpoint.style.model;

/**
 * Compound line kinds: one line or several parallel lines of given weights.
 */
public enum FillValue {
	/**
	 * THICK_THIN_LINES and THIN_THICK_LINES differ only in which weight comes first.
	 */
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}

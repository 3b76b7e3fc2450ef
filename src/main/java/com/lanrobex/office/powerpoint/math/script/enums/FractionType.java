package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * Fraction layout of an OMML fraction (m:type).
 */
public enum FractionType {
	/**
	 * The names spell the m:type values exactly, so renaming one breaks valueOf on that text.
	 */
	bar, lin, noBar, skw
}

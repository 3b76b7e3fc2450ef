package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * Where an n-ary operator places its limits (m:limLoc).
 */
public enum LimitLocation {
	/**
	 * The names spell the m:limLoc values exactly, so renaming one breaks valueOf on them.
	 */
	undOvr, subSup
}

package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * Top or bottom position in OMML (m:pos, m:vertJc).
 */
public enum TopBot {
	/**
	 * The names spell the m:pos and m:vertJc values, so renaming one breaks valueOf.
	 */
	top, bot
}

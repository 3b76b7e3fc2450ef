package com.lanrobex.office.powerpoint.run.style;

/**
 * The script families a theme names a font for: Latin, East Asian and complex scripts.
 */
public enum ScriptType {
	/**
	 * COMPLEX_SCRIPT covers scripts such as Arabic and Hebrew; EAST_ASIAN covers Chinese, Japanese
	 * and Korean.
	 */
	LATIN, EAST_ASIAN, COMPLEX_SCRIPT
}

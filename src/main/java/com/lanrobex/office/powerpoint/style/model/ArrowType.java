/*
 * Six arrowhead shapes; StyleRegistry defaults KEY_SHADOW_STYLE and KEY_ARROW_END to NONE.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ArrowType {
	NONE,

	TRIANGLE,

	STEALTH,

	DIAMOND,

	OVAL,

	ARROW
}

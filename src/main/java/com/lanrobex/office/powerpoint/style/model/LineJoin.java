/*
 * Three line join styles; StyleRegistry defaults KEY_TEXT_CAPS to Round.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum LineJoin {
	Round,

	Bevel,

	Miter
}

/*
 * Three line end caps; StyleRegistry defaults KEY_TEXT_UNDERLINE to Flat.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum LineCap {
	Flat,

	Round,

	Square
}

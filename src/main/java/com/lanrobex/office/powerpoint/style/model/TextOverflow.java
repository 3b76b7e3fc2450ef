/*
 * Three overflow handling choices: Overflow, Clip and Ellipsis.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum TextOverflow {
	Overflow,

	Clip,

	Ellipsis
}

/*
 * Six text anchor positions, pairing top, center or bottom with left or center.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum TextAnchor {
	TOP_LEFT,

	TOP_CENTER,

	CENTER_LEFT,

	CENTER,

	BOTTOM_LEFT,

	BOTTOM_CENTER,
}

/*
 * Holds a width value paired with the TextDecorationRenderer that owns it.
 */
package com.lanrobex.office.powerpoint.view.text;

class SpacingInfo {
	final TextDecorationRenderer owner;
	float width;

	SpacingInfo(TextDecorationRenderer owner) {
		this.owner = owner;
	}
}

/*
 * Two pen alignments; StyleRegistry defaults KEY_TEXT_ALIGN to CENTER.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum PenAlignment {
	CENTER,

	INSET,
}

/*
 * Kinds of document part: presentation, the three masters, slide notes.
 */
package com.lanrobex.office.powerpoint;

public enum DocumentType {
	PRESENTATION,
	SLIDE_MASTER,
	NOTE_MASTER,
	HANDOUT_MASTER,
	SLIDE_NOTE;
}

package com.lanrobex.office.powerpoint.style.model;

/**
 * What a text span holds besides plain text: nothing, an empty run, or a line break.
 */
public enum ColorMode {
	/**
	 * Declaration order fixes ordinal(), so keep None first.
	 */
	None, EmptyText, Br
}

package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.schema.ooxml.theme.BlipFillProperties;

/**
 * Node for a picture fill ("blipFill").
 */
public class BlipFill extends BlipFillProperties {
	/**
	 * Adds nothing to BlipFillProperties; only the type differs.
	 */
	private static final long serialVersionUID = 1L;
}

package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.ooxml.model.text.TextBody;

/**
 * A text body ("txPr", "rich"): its body properties, list styles and paragraphs as read.
 */
public class TextProperties extends TextBody {
	/**
	 * Adds nothing; TextBody does all the reading.
	 */
	private static final long serialVersionUID = 1L;
}

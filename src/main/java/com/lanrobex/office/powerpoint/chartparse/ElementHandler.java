package com.lanrobex.office.powerpoint.chartparse;

/**
 * A node that takes the text of its element; the SAX handlers pass each chunk of characters to it.
 */
public interface ElementHandler {

	/**
	 * SAX may split one element's text, so this can run several times per element.
	 */
	void setText(String text);
}

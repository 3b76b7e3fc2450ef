package com.lanrobex.sdk.word.demo.office.word.reader.element.common;

import com.lanrobex.sdk.word.demo.office.word.properties.Highlight;

/**
 * Listener for color information.
 */
public interface ColorListener
{
	/**
	 * Receive color notification.
	 *
	 * @param color Parsed color value.
	 */
	public void onColor(Highlight color);
}

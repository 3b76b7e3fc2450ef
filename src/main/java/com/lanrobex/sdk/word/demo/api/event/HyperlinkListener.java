package com.lanrobex.sdk.word.demo.api.event;

/**
 * Callback when user clicks a hyperlink in the document.
 * 
 */
public interface HyperlinkListener {
	/**
	 * @param tag
	 *            the hyperlink text
	 */
	public void onHyperlinkClick(String tag);
}

package com.lanrobex.sdk.word.demo.office.word.fonts;

/**
 * One cached page of characters from a FileTextBuffer.
 */
class Page {
	/**
	 * The buffer owning this page.
	 */
	final FileTextBuffer owner;
	/**
	 * The in-memory characters.
	 */
	char[] chars;
	/**
	 * The page ID of this page.
	 */
	int pageIndex;
	/**
	 * The number of characters in use (used as an index into chars).
	 */
	int used;

	/**
	 * Construct an empty page.
	 * 
	 * @param owner
	 *            The buffer owning the page.
	 */
	public Page(FileTextBuffer owner) {
		this.owner = owner;
		// The size must equal FileTextBuffer's PAGE_SIZE, which loadPage and getChars assume.
		this.chars = new char[4096];
		// -1 matches no page, so the first read always loads.
		this.pageIndex = -1;
		this.used = 0;
	}
}

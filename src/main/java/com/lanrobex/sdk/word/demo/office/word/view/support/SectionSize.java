package com.lanrobex.sdk.word.demo.office.word.view.support;

/**
 * Width and height of a page or of its content area, in pixels.
 */
public class SectionSize {
	public final int width;
	public final int height;

	/**
	 * Values are kept as given; both fields are final, so a size never changes.
	 */
	public SectionSize(int w, int h) {
		width = w;
		height = h;
	}
}

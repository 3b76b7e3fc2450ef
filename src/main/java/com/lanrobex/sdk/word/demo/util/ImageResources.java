package com.lanrobex.sdk.word.demo.util;

/**
 * The picture the Word view shows where a document's picture cannot be drawn. The embedded image
 * of the original is hidden data; this holds a plain placeholder: a 16 x 16 light grey PNG.
 */
public class ImageResources {

	/**
	 * Public and mutable: every user shares this one array, so a change to its bytes shows
	 * everywhere.
	 */
	public static final byte[] bitmapData = {
			-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
			0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0, -112, -111, 104,
			54, 0, 0, 0, 20, 73, 68, 65, 84, 120, -38, 99, 56, 64, 34, 96,
			24, -43, 48, -86, 97, -8, 106, 0, 0, 54, -66, 64, 31, -117, -117, 10,
			30, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126,
	};
}

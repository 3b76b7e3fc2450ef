package com.lanrobex.office.resource;

import java.io.InputStream;

/**
 * Files bundled with the engine (pattern bitmaps, built-in fonts), looked up by file name on the
 * class path.
 */
public class InternalResource {

	private InternalResource() {
	}

	/**
	 * Returns null when no such file is bundled.
	 */
	public static InputStream openStream(String name) {
		// This is a class loader lookup, so names are class-path paths without a leading slash.
		return InternalResource.class.getClassLoader().getResourceAsStream(name);
	}
}

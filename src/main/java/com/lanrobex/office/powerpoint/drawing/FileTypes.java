package com.lanrobex.office.powerpoint.drawing;

import java.io.File;

/**
 * Tells a file's type from its name.
 */
public class FileTypes {

	private FileTypes() {
	}

	/**
	 * The extension after the last dot, or null when the name has none.
	 */
	public static String getType(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// A trailing dot gives null; "a.tar.gz" gives "gz" and ".hidden" gives "hidden".
		return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : null;
	}
}

package com.lanrobex.office;

import java.io.File;

/**
 * Hands out files in the storage's temporary folder, one sub-folder per kind of content.
 */
public class TempFileManager {
	private final FileStorageProvider storage;

	public TempFileManager(FileStorageProvider storage) {
		this.storage = storage;
	}

	/**
	 * The file is named name followed by extension; it is not created, but its folder is.
	 */
	public File createTempFile(String folder, String name, String extension) {
		File dir = new File(storage.getTempFileDir(), folder);
		dir.mkdirs();
		return new File(dir, name + extension);
	}
}

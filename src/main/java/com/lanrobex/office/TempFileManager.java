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
		// extension is appended as given, so it needs its own dot, as in "img" + ".png".
		return new File(dir, name + extension);
	}

	/**
	 * Deletes everything under the storage's temporary folder; the folder itself stays.
	 */
	public void clearTempFiles() {
		File[] files = storage.getTempFileDir().listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
		}
	}

	private static void delete(File file) {
		// Null for a plain file, which ends the recursion; children go first because File.delete
		// fails on a non-empty folder.
		File[] children = file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				delete(children[i]);
			}
		}
		file.delete();
	}
}

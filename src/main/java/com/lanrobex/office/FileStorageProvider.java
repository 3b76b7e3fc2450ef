package com.lanrobex.office;

import java.io.File;

/**
 * Where the engine keeps its own files (extracted fonts, with a version code) and its temporary
 * files.
 */
public interface FileStorageProvider {

	File getInternalFileDir();

	int getInternalFileVersionCode();

	void setInternalFileVersionCode(int newCode);

	/**
	 * TempFileManager makes its sub-folders here and clearTempFiles empties it.
	 */
	File getTempFileDir();
}

/*
 * Supplies storage for Android: a private internal directory, a cache directory for temporary
 * files, and a version number stored as text in version.ini inside the internal directory. The
 * version is read once and then kept in memory. Writing a new version updates both the file and
 * the in-memory value.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lanrobex.office.FileStorageProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class AndroidFileStorageProvider implements FileStorageProvider {

	private Context context;
	/**
	 * Null means the version file has not been read yet.
	 */
	private Integer versionCode;
	private final static String versionFileName = "version.ini";

	public AndroidFileStorageProvider(Context context) {
		this.context = context;
		this.versionCode = null;
	}

	@Override
	public File getInternalFileDir() {
		File fileDir;
		{
			File dir = context.getDir("QuillboxSuite", Context.MODE_PRIVATE);
			// A subfolder named after the application package is created whenever it is missing,
			// so each call returns an existing directory.
			File folder = new File(dir, context.getApplicationInfo().packageName);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			fileDir = folder;
		}
		return fileDir;
	}

	@Override
	public int getInternalFileVersionCode() {
		// A missing file, or a first line that is empty or not a number, yields 0, and that 0 is
		// cached.
		if (versionCode == null) {
			File versionFile = new File(getInternalFileDir(), versionFileName);
			if (versionFile.exists()) {
				try {
					BufferedReader reader = new BufferedReader(new FileReader(versionFile));
					versionCode = Integer.parseInt(reader.readLine());
					reader.close();
				} catch (Exception e) {
					Log.w("Quillbox", e);
					versionCode = 0;
				}
			} else {
				versionCode = 0;
			}
		}
		return versionCode;
	}

	@Override
	public File getTempFileDir() {
		File tempFileDir;
		// The external cache is used when present (API level 8 and up); otherwise the internal
		// cache is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dir = context.getExternalCacheDir();
			if (dir != null && dir.exists()) {
				tempFileDir = dir;
			} else {
				tempFileDir = context.getCacheDir();
			}
		} else {
			tempFileDir = context.getCacheDir();
		}
		return tempFileDir;
	}

	@Override
	public void setInternalFileVersionCode(int newCode) {
		// Cleared first so that a failed write leaves no stale value, and the next read goes back
		// to the file.
		this.versionCode = null;
		File versionFile = new File(getInternalFileDir(), versionFileName);
		try {
			FileOutputStream outputStream = new FileOutputStream(versionFile);
			outputStream.write(String.valueOf(newCode).getBytes());
			outputStream.flush();
			outputStream.close();
			this.versionCode = newCode;
		} catch (IOException e) {
			// Write failures reach the caller as an unchecked exception.
			throw new RuntimeException("IOException", e);
		}
	}

}

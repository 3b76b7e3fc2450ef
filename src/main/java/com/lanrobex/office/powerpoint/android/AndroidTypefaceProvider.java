/*
 * Manages built-in fonts. On construction it deletes every FontFace file extracted earlier and
 * sets the storage version to 1. Loading a font copies it from internal resources into the
 * internal directory when needed, creates a Typeface from the file, and stores it under its
 * lowercased font name. getTypeface checks that map first and otherwise asks the system for a
 * normal-style font of that name. Until a font is loaded, getInternalTypeface gets the system
 * fallback.
 */
package com.lanrobex.office.powerpoint.android;

import android.graphics.Typeface;
import android.util.Log;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.FontFace;
import com.lanrobex.office.TypefaceProvider;
import com.lanrobex.office.resource.InternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AndroidTypefaceProvider implements TypefaceProvider {

	private FileStorageProvider fileStorage;
	private Map typefaces;

	public AndroidTypefaceProvider(FileStorageProvider fileStorage) {
		this.fileStorage = fileStorage;
		this.typefaces = new HashMap(5);
		cleanFontFiles();
	}

	private void cleanFontFiles() {
		fileStorage.getInternalFileVersionCode();
		Log.i("Quillbox", "Clean font file.");
		for (FontFace ttf : FontFace.values()) {
			new File(fileStorage.getInternalFileDir(), ttf.getFileName()).delete();
		}
		try {
			// A failed version write is logged rather than thrown, so construction still succeeds.
			fileStorage.setInternalFileVersionCode(1);
		} catch (Exception e) {
			Log.w("Quillbox", e);
		}
	}

	/**
	 * Copies in 1 KB chunks. If the resource is missing, no file is written, so the following
	 * loadTypeface logs an error. The input stream is closed in every case.
	 */
	private void copyFontFile(FontFace ttf, File file) {
		InputStream input = InternalResource.openStream(ttf.getFileName());
		if (input != null) {
			try {
				OutputStream output = new FileOutputStream(file);
				byte[] bytes = new byte[1024];
				int n;
				while ((n = input.read(bytes)) != -1) {
					output.write(bytes, 0, n);
				}
				output.flush();
				output.close();
			} catch (Exception e) {
				Log.e("Quillbox", "Unable to write ttf.", e);
			} finally {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void loadTypeface(FontFace ttf, File file) {
		try {
			Typeface typeface = Typeface.createFromFile(file);
			// The key is lowercased with the default locale, matching getTypeface's toLowerCase()
			// lookup.
			typefaces.put(ttf.getFontName().toLowerCase(Locale.getDefault()), typeface);
		} catch (Exception e) {
			Log.e("Quillbox", "Unable to load ttf.", e);
		}
	}

	@Override
	public Typeface getInternalTypeface(FontFace ttf) {
		return getTypeface(ttf.getFontName());
	}

	@Override
	public Typeface getTypeface(String typeface) {
		Typeface result = (Typeface) typefaces.get(typeface.toLowerCase());
		if (result == null) {
			// Style 0 is the normal style.
			result = Typeface.create(typeface, 0);
		}
		return result;
	}

	@Override
	public void loadAllBuildInTypeface() {
		for (FontFace ttf : FontFace.values()) {
			loadBuildInTypeface(ttf);
		}
	}

	@Override
	public void loadBuildInTypeface(FontFace ttf) {
		// A readable file is reused. An unreadable one is deleted and copied again from resources.
		File file = new File(fileStorage.getInternalFileDir(), ttf.getFileName());
		if (file.exists()) {
			if (file.canRead()) {
				loadTypeface(ttf, file);
				return;
			}
			file.delete();
		}
		copyFontFile(ttf, file);
		loadTypeface(ttf, file);
	}
}

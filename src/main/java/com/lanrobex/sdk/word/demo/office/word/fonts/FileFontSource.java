/*
 * Wraps a font file as ImageData. getContentType returns the name given at construction, and every
 * openStream call opens a new FileInputStream on the file, which the caller must close.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileFontSource implements ImageData {

	private static final long serialVersionUID = -6988696555425839476L;
	private File file;
	private String name;


	public FileFontSource(File file, String name) {
		this.file = file;
		this.name = name;
	}

	@Override
	public String getContentType() {
		return name;
	}

	@Override
	public InputStream openStream() throws FileNotFoundException {
		return new FileInputStream(file);
	}
	
}

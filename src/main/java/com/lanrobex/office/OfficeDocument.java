package com.lanrobex.office;

/**
 * Document types the presentation engine opens, by file extension.
 */
public enum OfficeDocument {
	/**
	 * Extensions are stored in lower case, so "SLIDE.PPTX" matches none without case folding.
	 */
	PPT("ppt"), PPS("pps"), PPTX("pptx"), PPSX("ppsx");

	private final String extension;

	OfficeDocument(String extension) {
		this.extension = extension;
	}

	/**
	 * The extension without a dot.
	 */
	public String getExtension() {
		return extension;
	}
}

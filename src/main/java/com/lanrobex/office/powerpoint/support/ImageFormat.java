package com.lanrobex.office.powerpoint.support;

/**
 * Picture file formats, told by file type; UNKNOW is any other.
 */
public enum ImageFormat {
	/**
	 * DIB is kept apart from BMP. UNKNOW covers every format not listed.
	 */
	JPG, PNG, EMF, WMF, BMP, DIB, GIF, TIFF, PICT, UNKNOW
}

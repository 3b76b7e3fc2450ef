package com.lanrobex.metafile;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.metafile.io.DecodeOptions;

/**
 * Decodes an image into a bitmap of a requested size.
 */
public interface ImageDecoder {

	/**
	 * A width or height of zero or less takes the size from the image's own bounds.
	 */
	Bitmap decode(int width, int height, DecodeOptions options);

	/**
	 * Its width and height are the size decode uses when given zero or less.
	 */
	Rect getBounds();
}

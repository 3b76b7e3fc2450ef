package com.lanrobex.metafile.wmf;

import com.lanrobex.metafile.io.DataReader;
import com.lanrobex.metafile.io.DecodeOptions;
import com.lanrobex.wmf.CanvasRenderer;

/**
 * Plays the records that WmfReader reads onto a bitmap.
 */
public class WmfRenderer extends CanvasRenderer {

	/**
	 * device is the caller's DecodeOptions: bitmap config, display scale and cancellation.
	 */
	public WmfRenderer(DataReader source, DecodeOptions device) {
		super(source, device);
	}
}

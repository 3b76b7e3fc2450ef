package com.lanrobex.metafile.emf;

import com.lanrobex.metafile.io.DataReader;
import com.lanrobex.metafile.io.DecodeOptions;
import com.lanrobex.wmf.CanvasRenderer;

/**
 * Plays the records that EmfReader reads onto a bitmap.
 */
public class EmfRenderer extends CanvasRenderer {

	/**
	 * device is the caller's DecodeOptions: bitmap config, display scale and cancellation.
	 */
	public EmfRenderer(DataReader source, DecodeOptions device) {
		super(source, device);
	}
}

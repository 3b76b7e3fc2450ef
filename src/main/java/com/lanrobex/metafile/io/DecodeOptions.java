package com.lanrobex.metafile.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The caller's bitmap options for a decode, and the scale it displays the image at.
 */
public class DecodeOptions {
	/**
	 * May be null: getConfig then gives ARGB_8888 and shouldStop false.
	 */
	private final BitmapFactory.Options options;
	private final float scale;

	public DecodeOptions(BitmapFactory.Options options, float scale) {
		this.options = options;
		this.scale = scale;
	}

	/**
	 * The preferred bitmap configuration, ARGB_8888 when the options name none.
	 */
	public Bitmap.Config getConfig() {
		return options == null || options.inPreferredConfig == null ? Bitmap.Config.ARGB_8888
				: options.inPreferredConfig;
	}

	/**
	 * True once the caller has cancelled the decode.
	 */
	public boolean shouldStop() {
		// Read afresh on every call rather than cached.
		return options != null && options.mCancel;
	}

	public float getScale() {
		return scale;
	}
}

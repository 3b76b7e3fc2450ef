/*
 * On every image load event, removes the ParagraphRenderer's line map entry keyed by cacheId, and
 * after a successful load asks the WordView to redraw.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

import android.graphics.Bitmap;

import com.lanrobex.sdk.word.demo.office.word.ImageLoadListener;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;
import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;

class ImageLoadHandler implements ImageLoadListener {
	final ParagraphRenderer layout;
	WordView view;

	public ImageLoadHandler(ParagraphRenderer layout, WordView view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onLoadStarted(ImageData data, int cacheId) {
		this.layout.lineMap.remove(cacheId);
	}

	@Override
	public void onLoadSucceeded(ImageData data, int cacheId, Bitmap image) {
		// A successful load does nothing when the map or the view is null.
		if (layout.lineMap != null && this.view != null) {
			layout.lineMap.remove(cacheId);
			this.view.redraw();
		}
	}

	@Override
	public void onLoadFailed(ImageData data, int cacheId, Throwable th) {
		this.layout.lineMap.remove(cacheId);
	}
}

/*
 * Callbacks through which ImageLoader reports on a queued image request for a given position.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.graphics.Bitmap;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

public interface ImageLoadListener {
    void onLoadFailed(ImageData imageData, int i, Throwable throwable);

    void onLoadStarted(ImageData imageData, int i);

    void onLoadSucceeded(ImageData imageData, int i, Bitmap bitmap);
}

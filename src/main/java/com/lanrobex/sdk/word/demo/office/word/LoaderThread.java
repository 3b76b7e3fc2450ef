/*
 * Background thread of ImageLoader that serves imagesQueue head first: it decodes each request,
 * caches the bitmap, reports through the request's listener and then dequeues the request.
 * decodeRequest is also called directly from ImageLoader.loadBitmap on the caller's thread. The
 * sample size comes from the measured source size and grows by one after each OutOfMemoryError.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

class LoaderThread extends Thread {
    final ImageLoader loader;

    LoaderThread(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Runs while run() holds the imagesQueue lock, so queue users block until the listener
     * returns. The bitmap is cached even when null, and the cache is flushed once it holds 10
     * entries.
     */
    private void processRequest(BitmapFactory.Options options, LoadRequest request) {
        DecodeResult result = decodeRequest(options, request);
        synchronized (this.loader.bitmapCache) {
            if (this.loader.bitmapCache.size() >= 10) {
                this.loader.clearCaches();
            }
            this.loader.bitmapCache.put(request.source, result.bitmap);
        }
        if (result.error != null) {
            request.listener.onLoadFailed(request.source, request.position, result.error);
        } else {
            request.listener.onLoadSucceeded(request.source, request.position, result.bitmap);
        }
        synchronized (this.loader.imagesQueue) {
            // The head is assumed to be this request, because cancelLoad removes only entries that
            // are not in flight.
            this.loader.imagesQueue.removeFirst();
            this.loader.decodeOptions = null;
        }
    }

    final DecodeResult decodeRequest(BitmapFactory.Options options, LoadRequest request) {
        ImageSize sourceSize = null;
        DecodeResult result = new DecodeResult();
        try {
            sourceSize = this.loader.readImageSize(request.source);
        } catch (IOException e) {
            result.error = e;
        }
        if (sourceSize != null) {
            boolean notReady = true;
            int attCount = 0;
            int inSampleSize = 1;
            int maxWidth = request.maxWidth;
            int maxHeight = request.maxHeight;
            // Sampling applies only when both dimensions exceed the limits; 4000x3000 with a
            // 1000x1000 limit gives min(4, 3) = 3.
            if (maxWidth > 0 && sourceSize.width > maxWidth && sourceSize.height > maxHeight) {
                inSampleSize = Math.min(sourceSize.width / maxWidth, sourceSize.height / maxHeight);
            }
            // Up to 12 attempts, each reopening the stream; caches are cleared during the 11th so
            // the last try has the most memory.
            while (notReady && attCount < 12) {
                try {
                    result.error = null;
                    attCount++;
                    // Reset per attempt, so an IOException ends the loop with its error kept.
                    notReady = false;
                    InputStream inputStream = request.source.openStream();
                    options.inSampleSize = inSampleSize;
                    options.outWidth = maxWidth;
                    options.outHeight = maxHeight;
                    try {
                        result.bitmap = this.loader.decodeImage(inputStream, options, request.source.getContentType());
                        notReady = false;
                    } catch (OutOfMemoryError e2) {
                        // retry with a coarser sample size
                        inSampleSize++;
                        notReady = true;
                        result.error = e2;
                        if (attCount == 11) {
                            this.loader.clearCaches();
                        }
                    }
                    inputStream.close();
                } catch (IOException e3) {
                    result.error = e3;
                }
            }
        }
        return result;
    }

    @Override
    public void run() {
        // The head is read but not removed here; processRequest removes it after reporting. An
        // empty queue makes the thread wait for loadBitmap's notifyAll.
        while (this.loader.isRunning) {
            BitmapFactory.Options options;
            LoadRequest request = null;
            options = new BitmapFactory.Options();
            this.loader.decodeOptions = new BitmapFactory.Options();
            synchronized (this.loader.imagesQueue) {
                if (this.loader.imagesQueue.isEmpty()) {
                    try {
                        this.loader.imagesQueue.wait();
                    } catch (InterruptedException e) {
                    }
                } else {
                    request = (LoadRequest) this.loader.imagesQueue.getFirst();
                    options = new BitmapFactory.Options();
                    this.loader.decodeOptions = options;
                }
                if (request != null) {
                    processRequest(options, request);
                }
            }
        }
        // Once stopped, every cached bitmap is recycled and the cache is emptied.
        for (Bitmap bmp : (Collection<Bitmap>) this.loader.bitmapCache.values()) {
            if (bmp != null) {
                bmp.recycle();
            }
        }
        this.loader.bitmapCache.clear();
    }
}

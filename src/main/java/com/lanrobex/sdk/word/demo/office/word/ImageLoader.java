/*
 * Decodes document images into bitmaps, mostly on a background LoaderThread, keeping
 * identity-keyed caches of decoded bitmaps and of measured image sizes. loadBitmap serves a cached
 * bitmap or appends a LoadRequest to imagesQueue and wakes the thread; unless isLoadRealImage is
 * set, it also decodes synchronously on the caller's thread. The thread works on the queue head
 * and removes it once the listener has been told the result. decodeOptions holds the options of
 * the in-flight decode so that recycle and cancelLoad can set mCancel. EMF and WMF go through
 * MetafileDecoder, PICT yields no bitmap, and other types go through BitmapFactory.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.lanrobex.metafile.io.DecodeOptions;
import com.lanrobex.metafile.MetafileDecoder;
import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class ImageLoader {
    public static final int MAX_CACHED_BITMAPS = 10;
    /**
     * Keys are compared by reference, so two ImageData objects with equal content get separate
     * entries.
     */
    private Map sizeCache = new IdentityHashMap();
    /**
     * Values can be null because LoaderThread stores a failed decode's null bitmap as well.
     */
    Map bitmapCache = new IdentityHashMap();
    /**
     * The head entry is the request the loader thread is processing; this list is also the monitor
     * for decodeOptions.
     */
    LinkedList imagesQueue = new LinkedList();
    BitmapFactory.Options decodeOptions = null;
    /**
     * Volatile so that the loader thread sees recycle's write.
     */
    volatile boolean isRunning = true;
    LoaderThread loaderThread = null;
    private final static String MIME_EMF = "image/x-emf";
    private final static String MIME_WMF = "image/x-wmf";
    private final static String MIME_PICT = "image/pict";
    private Bitmap bitmap;
	private ImageSize imageSize;
	private float scale;

    public ImageLoader(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        // The size of the source bitmap given at construction is recorded with an empty MIME type;
        // scale is only passed on to metafile decoding.
        this.imageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight(), "");
        this.scale = scale;
        // The decoding thread starts as soon as the loader is built.
        loaderThread = new LoaderThread(this);
        loaderThread.start();
    }

    final Bitmap decodeImage(InputStream is, BitmapFactory.Options options, String mimeType) {
        Bitmap bmp = null;
        if (mimeType != null) {
            if (mimeType.equals(MIME_WMF) || mimeType.equals(MIME_EMF)) {
                if (mimeType.equals(MIME_EMF) || mimeType.equals(MIME_WMF)) {
                    MetafileDecoder decoder = new MetafileDecoder(is);
                    Rect bounds = decoder.getBounds();
                    // Bounds replace the preset out size when they are non-zero or when only
                    // bounds are wanted; otherwise decodeRequest's maxWidth and maxHeight stay as
                    // the target.
                    if (bounds.width() != 0 && bounds.height() != 0 || options.inJustDecodeBounds) {
                        options.outWidth = bounds.width();
                        options.outHeight = bounds.height();
                    }
                    if (!options.inJustDecodeBounds) {
                        int targetWidth = options.outWidth;
                        int targetHeight = options.outHeight;
                        // The sample size divides the target, so an 800x600 metafile with
                        // inSampleSize 2 is drawn at 400x300.
                        if (options.inSampleSize > 1) {
                            targetWidth = targetWidth / options.inSampleSize;
                            targetHeight = targetHeight / options.inSampleSize;
                        }
                        bmp = decoder.decode(targetWidth, targetHeight, new DecodeOptions(options, this.scale));
                    }
                }
            } else if (!mimeType.equals(MIME_PICT)) {
                // PICT content, and a null MIME type, fall through and return null.
                bmp = BitmapFactory.decodeStream(is, null, options);
            }
        }
        return bmp;
    }

    /**
     * Matches by reference; callers must hold the imagesQueue lock.
     */
    private LoadRequest findRequest(ImageData source) {
        Iterator it = this.imagesQueue.iterator();
        while (it.hasNext()) {
            LoadRequest lr = (LoadRequest) it.next();
            if (lr.source == source) {
                return lr;
            }
        }
        return null;
    }

    public Bitmap getBitmap(ImageData source, int pos, int w, int h, BooleanHolder completedFlag,
            ImageLoadListener listener, boolean isLoadRealImage) {
        return loadBitmap(source, pos, w, h, completedFlag, listener, false, isLoadRealImage);
    }

	/**
	 * With canRedraw false, a cached entry (even a null one) is returned at once; canRedraw evicts
	 * it to force a new decode. A source already queued is not queued again, and completedFlag is
	 * set. Unless isLoadRealImage is set, the request is also decoded synchronously here and its
	 * bitmap returned; otherwise null is returned and the result arrives through the listener.
	 */
	public Bitmap loadBitmap(ImageData source, int pos, int w, int h, BooleanHolder completedFlag,
            ImageLoadListener listener, boolean canRedraw, boolean isLoadRealImage) {
        Bitmap bmp = null;
        synchronized (this.bitmapCache) {
            if (this.bitmapCache.containsKey(source)) {
                if (!canRedraw) {
                    bmp = (Bitmap) this.bitmapCache.get(source);
                    completedFlag.value = true;
                    return bmp;
                }
                this.bitmapCache.remove(source);
            }
        }
        completedFlag.value = false;
        LoadRequest request;
        synchronized (this.imagesQueue) {
            request = findRequest(source);
            if (request == null) {
                request = new LoadRequest();
                request.source = source;
                request.position = pos;
                request.maxWidth = w;
                request.maxHeight = h;
                request.listener = listener;
                this.imagesQueue.addLast(request);
                this.imagesQueue.notifyAll();
            } else {
                completedFlag.value = true;
            }
        }
        if (bmp == null && !isLoadRealImage) {
            DecodeResult result = this.loaderThread.decodeRequest(new BitmapFactory.Options(), request);
            bmp = result.bitmap;
            completedFlag.value = true;
        }
        return bmp;
    }

    public void recycle() {
        this.isRunning = false;
        synchronized (this.imagesQueue) {
            // Only the decode currently in progress gets mCancel; the loader thread stops at its
            // next isRunning check.
            if (this.decodeOptions != null) {
                this.decodeOptions.mCancel = true;
            }
        }
        this.bitmap.recycle();
        this.bitmap = null;
    }

    /**
     * If the in-flight head request matches, only its decode is cancelled and the thread still
     * dequeues it; otherwise the first queued match is removed and its listener gets
     * onLoadStarted.
     */
    public void cancelLoad(ImageData source) {
        synchronized (this.imagesQueue) {
            if (!this.imagesQueue.isEmpty()) {
                LoadRequest request = (LoadRequest) this.imagesQueue.getFirst();
                if (request.source == source && this.decodeOptions != null) {
                    this.decodeOptions.mCancel = true;
                    return;
                }
                Iterator it = this.imagesQueue.iterator();
                while (it.hasNext()) {
                    request = (LoadRequest) it.next();
                    if (request.source == source) {
                        it.remove();
                        request.listener.onLoadStarted(source, request.position);
                        break;
                    }
                }
            }
        }
    }

    public Bitmap getSourceBitmap() {
        return this.bitmap;
    }

    /**
     * A cached size is returned directly; otherwise only the bounds are decoded, retrying up to 5
     * times after OutOfMemoryError with caches cleared between tries. A null or failing stream
     * yields null.
     */
    public ImageSize readImageSize(ImageData source) throws IOException {
        ImageSize size = null;
        synchronized (this.sizeCache) {
            size = (ImageSize) this.sizeCache.get(source);
        }
        if (size == null) {
            InputStream stream;
            try {
                stream = source.openStream();
                if (stream == null) {
                    return size;
                }
            } catch (Exception e) {
                return size;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Presetting -1 lets an undetectable size be told apart; such sizes are still cached,
            // but this call returns null for them.
            options.outWidth = -1;
            boolean errorOccured = true;
            for (int attempt = 0; errorOccured && attempt < 5; attempt++) {
                try {
                    decodeImage(stream, options, source.getContentType());
                    errorOccured = false;
                } catch (OutOfMemoryError e2) {
                    clearCaches();
                }
            }
            size = new ImageSize(options.outWidth, options.outHeight, options.outMimeType);
            synchronized (this.sizeCache) {
                this.sizeCache.put(source, size);
            }
            stream.close();
            if (size == null || size.width == -1 || size.height == -1) {
                size = null;
            }
        }
        return size;
    }
    
    public ImageSize getImageSize() {
    	return this.imageSize;
    }

    /**
     * Recycles every cached bitmap and drops both caches, then asks the VM to collect; used after
     * OutOfMemoryError and when the bitmap cache holds 10 entries.
     */
    public void clearCaches() {
        synchronized (this.bitmapCache) {
            for (Bitmap bmp : (Collection<Bitmap>) this.bitmapCache.values()) {
                if (bmp != null) {
                    bmp.recycle();
                }
            }
            this.bitmapCache.clear();
        }
        synchronized (this.sizeCache) {
            this.sizeCache.clear();
        }
        System.gc();
        System.runFinalization();
        System.gc();
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        buffer.append("bitmapsCache size = ").append(this.bitmapCache.size()).append(" && ");
        buffer.append("imagesQueue size = ").append(this.imagesQueue.size()).append(" && ");
        buffer.append("runThread = ").append(this.isRunning).append(" && ");
        buffer.append("sizesCache size = ").append(this.sizeCache.size()).append(" ");
        buffer.append("]");
        return buffer.toString();
    }
}

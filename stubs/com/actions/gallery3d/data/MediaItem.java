/*
 * Small replacement for the outside gallery library's MediaItem (com.actions.gallery3d): one image
 * of the device's media store. requestImage decodes it from its content URI, turned upright from
 * the store's orientation: type 1 a thumbnail, type 2 a small thumbnail (both kept in memory
 * caches), type 3 the full image.
 */
package com.actions.gallery3d.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;

import com.actions.gallery3d.util.ThreadPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public class MediaItem extends MediaObject {
    public static final int TYPE_THUMBNAIL = 1;
    public static final int TYPE_MICROTHUMBNAIL = 2;
    public static final int TYPE_FULLIMAGE = 3;
    static final String ITEM_PATH_PREFIX = "/local/image/item/";
    private static final int THUMBNAIL_TARGET_SIZE = 640;
    private static final int MICROTHUMBNAIL_TARGET_SIZE = 200;

    private static final BitmapCache thumbCache = new BitmapCache(16);
    private static final BitmapCache microThumbCache = new BitmapCache(64);
    private static final BufferPool bufferPool = new BufferPool();

    private final ContentResolver resolver;
    private final long id;
    private final int rotation;

    public MediaItem(ContentResolver resolver, long id, int rotation) {
        super(MediaPath.fromPath(ITEM_PATH_PREFIX + id));
        this.resolver = resolver;
        this.id = id;
        this.rotation = rotation;
    }

    public Uri getContentUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    public ThreadPool.Job<Bitmap> requestImage(final int type) {
        return new ThreadPool.Job<Bitmap>() {
            @Override
            public Bitmap run(ThreadPool.JobContext jc) {
                return decode(type, jc);
            }
        };
    }

    public static Releasable getMicroThumbCache() {
        return microThumbCache;
    }

    public static Releasable getThumbCache() {
        return thumbCache;
    }

    public static BufferPool getBufferPool() {
        return bufferPool;
    }

    private Bitmap decode(int type, ThreadPool.JobContext jc) {
        BitmapCache cache = type == TYPE_MICROTHUMBNAIL ? microThumbCache : type == TYPE_THUMBNAIL ? thumbCache : null;
        if (cache != null) {
            Bitmap cached = cache.get(path);
            // a viewer may have recycled a bitmap it was given
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (cache != null) {
            options.inJustDecodeBounds = true;
            decodeStream(options);
            int target = type == TYPE_MICROTHUMBNAIL ? MICROTHUMBNAIL_TARGET_SIZE : THUMBNAIL_TARGET_SIZE;
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        if (jc.isCancelled()) {
            return null;
        }
        byte[] buffer = bufferPool.get();
        options.inTempStorage = buffer;
        Bitmap bitmap;
        try {
            bitmap = decodeStream(options);
        } finally {
            bufferPool.recycle(buffer);
        }
        if (bitmap != null && rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        if (bitmap != null && cache != null) {
            cache.put(path, bitmap);
        }
        return bitmap;
    }

    private Bitmap decodeStream(BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(getContentUri());
            return BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            Log.w("MediaItem", "cannot open " + getContentUri(), e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.w("MediaItem", "close", e);
                }
            }
        }
    }

    private static final class BitmapCache extends LruCache<MediaPath, Bitmap> implements Releasable {
        BitmapCache(int maxBitmaps) {
            super(maxBitmaps);
        }

        @Override
        public void release() {
            evictAll();
        }
    }

    /** Decode buffers handed from one decode to the next. */
    public static final class BufferPool {
        private static final int BUFFER_SIZE = 16 * 1024;
        private static final int MAX_BUFFERS = 4;
        private final ArrayDeque<byte[]> buffers = new ArrayDeque<byte[]>();

        synchronized byte[] get() {
            byte[] buffer = buffers.poll();
            return buffer != null ? buffer : new byte[BUFFER_SIZE];
        }

        synchronized void recycle(byte[] buffer) {
            if (buffers.size() < MAX_BUFFERS) {
                buffers.push(buffer);
            }
        }

        public synchronized void clear() {
            buffers.clear();
        }
    }
}

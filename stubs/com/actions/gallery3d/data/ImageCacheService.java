/*
 * Small replacement for the outside gallery library's ImageCacheService (com.actions.gallery3d):
 * encoded images kept by media path and image type, the oldest dropped past 64.
 */
package com.actions.gallery3d.data;

import android.util.LruCache;

public class ImageCacheService {
    private final LruCache<String, byte[]> images = new LruCache<String, byte[]>(64);

    public void put(MediaPath path, int type, byte[] data) {
        images.put(type + path.toString(), data);
    }

    /** Null when nothing is cached. */
    public byte[] get(MediaPath path, int type) {
        return images.get(type + path.toString());
    }
}

/*
 * Small replacement for the outside gallery library's DataManager (com.actions.gallery3d): finds
 * the media set of the device's images ("/local/image") and its items, by path or by content URI.
 */
package com.actions.gallery3d.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class DataManager {
    public static final int INCLUDE_IMAGE = 1;
    static final String IMAGE_SET_PATH = "/local/image";

    private final ContentResolver resolver;
    private MediaSet imageSet;

    public DataManager(Context context) {
        resolver = context.getContentResolver();
    }

    /** Only images are served here, so any type bits with the image bit name the image set. */
    public String getMediaPath(int typeBits) {
        if ((typeBits & INCLUDE_IMAGE) == 0) {
            throw new IllegalArgumentException("no media set for type bits " + typeBits);
        }
        return IMAGE_SET_PATH;
    }

    public synchronized MediaSet findMediaSet(String path) {
        if (!IMAGE_SET_PATH.equals(path)) {
            return null;
        }
        if (imageSet == null) {
            imageSet = new MediaSet(MediaPath.fromPath(IMAGE_SET_PATH), resolver);
        }
        return imageSet;
    }

    /** The path of a media store image URI; null for any other URI. */
    public MediaPath findPathByUri(Uri uri, String type) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                || !MediaStore.AUTHORITY.equals(uri.getAuthority()) || !uri.getPath().contains("/images/media/")) {
            return null;
        }
        try {
            return MediaPath.fromPath(MediaItem.ITEM_PATH_PREFIX + ContentUris.parseId(uri));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public MediaObject getMediaObject(MediaPath path) {
        String name = path.toString();
        if (!name.startsWith(MediaItem.ITEM_PATH_PREFIX)) {
            return findMediaSet(name);
        }
        long id = Long.parseLong(name.substring(MediaItem.ITEM_PATH_PREFIX.length()));
        Cursor cursor = resolver.query(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                new String[] {MediaStore.Images.Media.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new MediaItem(resolver, id, cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** The sets watch the store while they have listeners, so there is nothing to stop here. */
    public void pause() {
    }

    /** The sets watch the store while they have listeners, so there is nothing to start here. */
    public void resume() {
    }
}

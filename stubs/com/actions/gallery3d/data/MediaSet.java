/*
 * Small replacement for the outside gallery library's MediaSet (com.actions.gallery3d): the images
 * of the device's media store, newest first, read through the ContentResolver. While it has
 * listeners it watches the store; each change gives a new data version and tells the listeners.
 */
package com.actions.gallery3d.data;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MediaSet extends MediaObject {
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};
    private static final String ORDER = MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " DESC";
    private static final AtomicLong versions = new AtomicLong();

    private final ContentResolver resolver;
    private final ArrayList<ContentListener> listeners = new ArrayList<ContentListener>();
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onStoreChanged();
        }
    };
    private volatile long dataVersion = versions.incrementAndGet();

    MediaSet(MediaPath path, ContentResolver resolver) {
        super(path);
        this.resolver = resolver;
    }

    private void onStoreChanged() {
        dataVersion = versions.incrementAndGet();
        ArrayList<ContentListener> copy;
        synchronized (this) {
            copy = new ArrayList<ContentListener>(listeners);
        }
        for (ContentListener listener : copy) {
            listener.onContentDirty();
        }
    }

    public long getDataVersion() {
        return dataVersion;
    }

    public long getVersion() {
        return dataVersion;
    }

    private Cursor query() {
        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, ORDER);
    }

    public int getMediaItemCount() {
        Cursor cursor = query();
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public ArrayList<MediaItem> getMediaItems(int start, int count) {
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        Cursor cursor = query();
        if (cursor == null) {
            return items;
        }
        try {
            if (count > 0 && cursor.moveToPosition(start)) {
                do {
                    items.add(new MediaItem(resolver, cursor.getLong(0), cursor.getInt(1)));
                } while (items.size() < count && cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** The index of the item, looked for first at the hint; -1 when the set no longer holds it. */
    public int indexOfItem(MediaPath item, int hint) {
        ArrayList<MediaItem> items = getMediaItems(0, Integer.MAX_VALUE);
        if (hint >= 0 && hint < items.size() && items.get(hint).getPath().equals(item)) {
            return hint;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPath().equals(item)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void addContentListener(ContentListener listener) {
        if (listeners.isEmpty()) {
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
        listeners.add(listener);
    }

    public synchronized void removeContentListener(ContentListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            resolver.unregisterContentObserver(observer);
        }
    }
}

package com.teltetix.ezdisplay.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The media store as the app's target devices keep it (rows naming their file in _data), for
 * tests; Robolectric's own one refuses _data as media stores from Android 10 on do.
 */
public class MediaStoreRows extends ContentProvider {
    /**
     * The values of the latest insert, for tests to read. It is static, so it is shared by every
     * instance and never reset.
     */
    static ContentValues last;

    public boolean onCreate() {
        return true;
    }

    public Uri insert(Uri uri, ContentValues values) {
        last = values;
        // Every insert answers with id 1.
        return ContentUris.withAppendedId(uri, 1);
    }

    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        // Queries find nothing: callers get a null cursor.
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}

/*
 * A ContentProvider registered under the media store authority and backed by an in-memory SQLite
 * table, so code that lists or opens images through the content resolver sees the images a test
 * added. add() writes a one-colour PNG file and inserts its path through the resolver, which
 * reaches insert() here. query() serves both single-row and general lookups, openFile() opens the
 * stored path read-only, and insert and delete notify observers of the URI.
 */
package com.teltetix.ezdisplay.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The device's media store for tests: images put in with add() are listed and opened like real ones. */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /**
     * Registers a fresh instance and returns it; add() must be called on that instance, since its
     * table is the one the resolver reads.
     */
    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database held only in memory, so each installed store starts empty
        // and is gone with the test.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, orientation INTEGER, datetaken INTEGER)");
        return true;
    }

    /** Writes a width x height PNG of one colour into dir and puts it in the store. */
    public Uri add(File dir, int width, int height, int color, long taken) throws IOException {
        // The name comes from taken alone, so two images added with the same taken value share one
        // file and the second overwrites the first.
        File file = new File(dir, "img" + taken + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("orientation", 0);
        values.put("datetaken", taken);
        return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A URI ending in a number, such as .../media/3, names one row: the caller's selection is
        // replaced by _id=? with 3; otherwise the selection passes through unchanged.
        if (uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id=?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the first matching row is used; a URI with no row gives FileNotFoundException, and
        // the cursor is closed either way.
        Cursor c = query(uri, new String[] {"_data"}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            c.close();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, or -1 when the insert fails, and that number is
        // appended to give the item's URI.
        Uri item = ContentUris.withAppendedId(uri, db.insert("images", null, values));
        getContext().getContentResolver().notifyChange(uri, null);
        return item;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes by the URI's last segment as an id, ignoring the selection arguments passed in.
        int n = db.delete("images", "_id=?", new String[] {uri.getLastPathSegment()});
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}

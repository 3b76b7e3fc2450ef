/*
 * Supplies a drawable for a file's row in FileListAdapter. Returning null keeps the type-based
 * icon.
 */
package com.teltetix.ezdisplay.filelist;

import android.graphics.drawable.Drawable;

import java.io.File;

public interface ThumbnailProvider {

    Drawable provideThumbnail(FileListAdapter adapter, File file);

}

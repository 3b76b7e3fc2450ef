/*
 * Handles thumbnail loading for DropboxEntryAdapter. A failure is logged and its stack trace
 * printed. A completion refreshes the adapter, which re-sorts the list and rebinds the rows so
 * they read the newly cached file.
 */
package com.teltetix.ezdisplay.filelist;

import com.teltetix.cache.ThumbnailListener;
import com.teltetix.logging.AppLog;
import com.dropbox.client2.a.a_2;
import com.dropbox.client2.f;

import java.io.File;

class DropboxThumbnailCallback implements ThumbnailListener {
    final DropboxEntryAdapter adapter;

    DropboxThumbnailCallback(DropboxEntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(f metadata, a_2 exception) {
        AppLog.error("DropboxEntryAdapter", "onThumbnailLoadingFailed:");
        exception.printStackTrace();
    }

    @Override
    public void onComplete(f metadata, File file) {
        // Each completed thumbnail refreshes the whole list, not just one row.
        adapter.notifyDataSetChanged();
    }
}

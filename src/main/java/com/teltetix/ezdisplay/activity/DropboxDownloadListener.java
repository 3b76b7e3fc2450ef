/*
 * Reports CacheManager progress and results for one DropboxDownloader call, driving that
 * downloader's progress dialog and passing a finished file on to the optional callback.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.cache.DownloadListener;
import com.dropbox.client2.a.a_2;
import com.dropbox.client2.f;

import java.io.File;

class DropboxDownloadListener implements DownloadListener {
    final DropboxDownloadCallback callback;
    final DropboxDownloader downloader;

    DropboxDownloadListener(DropboxDownloader dropboxDownloader, DropboxDownloadCallback dropboxDownloadCallback) {
        downloader = dropboxDownloader;
        callback = dropboxDownloadCallback;
    }

    public void onProgress(long bytesRead, long totalBytes) {
        // Scales to the dialog's 0..10000 range set in DropboxDownloader; e.g. 512 of 2048 bytes
        // gives 2500, a quarter of the bar.
        downloader.progressDialog.setProgress((int) ((10000 * bytesRead) / totalBytes));
    }

    /**
     * On failure the callback is not called, so the requesting screen receives no file.
     */
    public void onError(f metaData, a_2 dropboxException) {
        downloader.progressDialog.dismiss();
        dropboxException.printStackTrace();
    }

    public void onComplete(f metaData, File file) {
        // callback may be null; the dialog is dismissed either way.
        if (callback != null) {
            callback.onDownloaded(metaData, file);
        }
        downloader.progressDialog.dismiss();
    }
}

/*
 * Fetches one f entry through CacheManager for a DropboxFragment and hands the resulting File to a
 * DropboxDownloadCallback. A file returned at once skips the dialog; otherwise a determinate,
 * non-cancelable progress dialog is shown, and the DropboxDownloadListener passed in updates and
 * dismisses it.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.teltetix.cache.CacheManager;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.dropbox.client2.f;

import java.io.File;

class DropboxDownloader {
    ProgressDialog progressDialog;
    final DropboxFragment fragment;

    public DropboxDownloader(DropboxFragment dropboxFragment, Context context) {
        fragment = dropboxFragment;
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setTitle(ResourceIds.title_downloading_from_dropbox);
        // 10000 steps give DropboxDownloadListener.onProgress a resolution of a hundredth of a
        // percent.
        progressDialog.setMax(10000);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressStyle(1);
        // Not cancelable, so only the listener's onComplete or onError closes it.
        progressDialog.setCancelable(false);
    }

    final void downloadFile(f entry, DropboxDownloadCallback callback) {
        progressDialog.setMessage(entry.a());
        File cachedFile = CacheManager.getInstance().getFile(fragment.getActivity(), fragment.dropboxApi, entry, new DropboxDownloadListener(this, callback));
        // A non-null result means no wait: the callback runs synchronously and the dialog is never
        // shown.
        if (cachedFile != null) {
            if (callback != null) {
                callback.onDownloaded(entry, cachedFile);
            }
        } else {
            progressDialog.show();
        }
    }
}

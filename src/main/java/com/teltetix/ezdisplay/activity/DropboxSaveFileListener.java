/*
 * Download callback that opens the ready file in the fragment's photo viewer; the f argument goes
 * unused.
 */
package com.teltetix.ezdisplay.activity;

import com.dropbox.client2.f;

import java.io.File;

class DropboxSaveFileListener implements DropboxDownloadCallback {
    final DropboxFragment fragment;

    DropboxSaveFileListener(DropboxFragment dropboxFragment) {
        fragment = dropboxFragment;
    }

    public void onDownloaded(f data, File file) {
        fragment.openPhotoViewer(file);
    }
}

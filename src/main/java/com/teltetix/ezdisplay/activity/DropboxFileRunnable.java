/*
 * Carries one supported file and its matched MIME type from a DropboxRefreshTask pool thread to
 * the UI thread, where fragment.onFileFound receives them.
 */
package com.teltetix.ezdisplay.activity;

import com.dropbox.client2.f;

class DropboxFileRunnable implements Runnable {
    final f entry;
    final String mimeType;
    final DropboxRefreshTask task;

    DropboxFileRunnable(DropboxRefreshTask dropboxRefreshTask, f file, String mimeType) {
        task = dropboxRefreshTask;
        entry = file;
        this.mimeType = mimeType;
    }

    public void run() {
        task.fragment.onFileFound(entry, mimeType);
    }
}

package com.teltetix.ezdisplay.activity;

import com.dropbox.client2.f;

/**
 * Carries one found file from a worker thread to the fragment on the UI thread.
 */
class DropboxFileRunnable implements Runnable {
    final f entry;
    final String path;
    final DropboxRefreshTask task;

    DropboxFileRunnable(DropboxRefreshTask dropboxRefreshTask, f file, String str) {
        task = dropboxRefreshTask;
        entry = file;
        path = str;
    }

    public void run() {
        task.fragment.onFileFound(entry, path);
    }
}

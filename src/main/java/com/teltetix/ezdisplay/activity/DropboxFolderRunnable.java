/*
 * Lists one folder on the refresh pool, then decrements the task's pending counter under the
 * task's lock; the run that reaches zero wakes scanRoot.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.logging.AppLog;

class DropboxFolderRunnable implements Runnable {
    final String path;
    final DropboxRefreshTask task;

    DropboxFolderRunnable(DropboxRefreshTask dropboxRefreshTask, String folderPath) {
        task = dropboxRefreshTask;
        path = folderPath;
    }

    public void run() {
        task.listFolder(path);
        synchronized (task) {
            // Decrementing only after listFolder means the subfolders it submitted are already
            // counted, so zero cannot be reached early.
            task.pendingCount--;
            if (task.pendingCount == 0) {
                task.notifyAll();
                AppLog.debug("DropboxFragment", "threads end");
            }
        }
    }
}

/*
 * Walks every folder reachable from "/" and posts each file whose i value matches
 * DropboxFragment.SUPPORTED_TYPES to the fragment on the UI thread. doInBackground submits the
 * root to a five-thread pool and waits until pendingCount returns to zero, while each folder job
 * submits its own subfolders; onPostExecute shuts the pool down and clears fragment.refreshTask.
 */
package com.teltetix.ezdisplay.activity;

import android.os.AsyncTask;

import com.teltetix.ezdisplay.media.MimeTypes;
import com.teltetix.logging.AppLog;
import com.dropbox.client2.a.a_2;
import com.dropbox.client2.f;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DropboxRefreshTask extends AsyncTask<Void, Void, Void> {
    final DropboxFragment fragment;
    private final ThreadPoolExecutor executor;
    /**
     * Submitted but unfinished folder jobs; read and written only under this task's monitor.
     */
    protected int pendingCount;
    private final int threadCount;

    DropboxRefreshTask(DropboxFragment dropboxFragment) {
        fragment = dropboxFragment;
        threadCount = 5;
        // Equal core and max sizes with an unbounded queue: at most five folders are listed at
        // once and the rest wait in the queue.
        executor = new ThreadPoolExecutor(threadCount, threadCount, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    void listFolder(String path) {
        AppLog.debug("DropboxFragment", "findFilesInFolder:" + path);
        if (!isCancelled()) {
            try {
                f folder = fragment.dropboxApi.a(path, 0, null, true, null);
                if (folder.d) {
                    Iterator<f> iterator = folder.m.iterator();
                    while (iterator.hasNext()) {
                        // Checked for each entry so a cancel stops the walk without posting more
                        // files.
                        if (isCancelled()) {
                            return;
                        }
                        f file = iterator.next();
                        if (file.d) {
                            submitFolder(file.f);
                        } else {
                            String mimeType = MimeTypes.matchMimeType(file.i, DropboxFragment.SUPPORTED_TYPES);
                            if (mimeType != null) {
                                // onFileFound is called on the UI thread, so each match is posted
                                // there.
                                fragment.getActivity().runOnUiThread(new DropboxFileRunnable(this, file, mimeType));
                            }
                        }
                    }
                }
            } catch (a_2 e) {
                e.printStackTrace();
            }
        }
    }

    private void submitFolder(String path) {
        synchronized (this) {
            // Counted before execute so scanRoot never sees zero while a job is pending. Example
            // with "/" holding A and B: 1 after "/", 3 once its listing submits A and B, 2 when
            // "/" ends, then 1 and 0.
            pendingCount++;
        }
        executor.execute(new DropboxFolderRunnable(this, path));
    }

    protected Void scanRoot(Void... params) {
        submitFolder("/");
        try {
            synchronized (this) {
                // Wakes when pendingCount returns to zero, meaning every queued folder has been
                // listed; a listing that ended before this wait leaves nothing to wait for.
                while (pendingCount > 0)
                    wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void cancelExecutor() {
        if (executor != null) {
            // Interrupts running jobs and discards queued ones.
            executor.shutdownNow();
        }
    }

    protected void finishRefresh(Void voidR) {
        AppLog.debug("DropboxFragment", "RefreshDropbox.onPostExecute");
        cancelExecutor();
        fragment.refreshTask = null;
        fragment.listView.c();
    }

    protected Void doInBackground(Void... params) {
        return scanRoot(params);
    }

    protected void onPostExecute(Void voidR) {
        finishRefresh(voidR);
    }

    protected void onPreExecute() {
        fragment.listView.startRefresh();
    }
}

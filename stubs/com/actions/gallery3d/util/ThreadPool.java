/*
 * Small replacement for the outside gallery library's ThreadPool (com.actions.gallery3d): jobs that
 * can be run on the caller's thread with a job context, and a few worker threads for the album
 * page's thumbnails.
 */
package com.actions.gallery3d.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    public interface JobContext {
        boolean isCancelled();
    }

    public interface Job<T> {
        T run(JobContext jc);
    }

    /** A context for jobs run directly on the caller's thread; such a job is never cancelled. */
    public static final JobContext JOB_CONTEXT_STUB = new JobContext() {
        @Override
        public boolean isCancelled() {
            return false;
        }
    };

    /** The same context under the name the media list's thumbnail task uses. */
    public static final JobContext jobContext = JOB_CONTEXT_STUB;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public void submit(Runnable task) {
        executor.execute(task);
    }
}

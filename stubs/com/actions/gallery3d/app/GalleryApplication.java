/*
 * Small replacement for the outside gallery library's GalleryApplication (com.actions.gallery3d):
 * the application object that holds the gallery's data manager and thread pool.
 */
package com.actions.gallery3d.app;

import android.app.Application;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.ImageCacheService;
import com.actions.gallery3d.util.ThreadPool;

public class GalleryApplication extends Application {
    private DataManager dataManager;
    private ThreadPool threadPool;
    private ImageCacheService imageCacheService;

    public synchronized DataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new DataManager(this);
        }
        return dataManager;
    }

    public synchronized ThreadPool getThreadPool() {
        if (threadPool == null) {
            threadPool = new ThreadPool();
        }
        return threadPool;
    }

    public synchronized ImageCacheService getImageCacheService() {
        if (imageCacheService == null) {
            imageCacheService = new ImageCacheService();
        }
        return imageCacheService;
    }
}

/*
 * Small replacement for the outside gallery library's GalleryHost (com.actions.gallery3d): what a
 * screen hosting the gallery pages gives them, and where a chosen item is handed on.
 */
package com.actions.gallery3d.app;

import android.content.Context;
import android.os.Looper;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.ui.GLRoot;
import com.actions.gallery3d.util.ThreadPool;
import com.actions.gallery3d.util.WakeLockHelper;

public interface GalleryHost {
    Context getAppContext();

    DataManager getDataManager();

    StateManager getStateManager();

    GLRoot getGLRoot();

    ThreadPool getThreadPool();

    OrientationManager getOrientationManager();

    Looper getMainLooper();

    ActionBarController getActionBarController();

    SelectionManager getSelectionManager();

    WakeLockHelper getWakeLockHelper();

    void onItemSelected(MediaItem item, MediaSet mediaSet, int index);
}

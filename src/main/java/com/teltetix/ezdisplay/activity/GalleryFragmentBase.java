/*
 * Hosts the gallery state machine inside a Fragment and serves the GalleryHost services it needs.
 * The data manager and thread pool come from the GalleryApplication, while the state manager and
 * action bar controller are created on first use. onCreateView must run first to set the GL root
 * view. onActivityCreated then creates the orientation manager and wake lock helper that the later
 * lifecycle methods use, and picks the first state. Each call that changes or saves the states
 * runs with the render thread locked and unlocks in a finally block. States survive stop and start
 * through savedState: onStop saves and destroys them, and onStart or onActivityCreated restores
 * them.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actions.gallery3d.app.ActionBarController;
import com.actions.gallery3d.app.GalleryApplication;
import com.actions.gallery3d.app.GalleryHost;
import com.actions.gallery3d.app.OrientationManager;
import com.actions.gallery3d.app.SelectionManager;
import com.actions.gallery3d.app.StateManager;
import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.Releasable;
import com.actions.gallery3d.ui.GLRoot;
import com.actions.gallery3d.ui.GLRootView;
import com.actions.gallery3d.util.ThreadPool;
import com.actions.gallery3d.util.WakeLockHelper;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;

public abstract class GalleryFragmentBase extends Fragment implements GalleryHost, BackPressHandler {
    private GLRootView glRootView;
    private StateManager stateManager;
    private SelectionManager selectionManager = new SelectionManager();
    private ActionBarController actionBarController;
    private OrientationManager orientationManager;
    private WakeLockHelper wakeLockHelper;
    /**
     * Holds the states saved in onStop. Whichever of onStart or onActivityCreated restores them
     * first clears the field, so they are restored only once.
     */
    private Bundle savedState;

    /**
     * Skips null caches.
     */
    private static void releaseQuietly(Releasable releasable) {
        if (releasable != null) {
            releasable.release();
        }
    }

    protected abstract void startInitialState();

    @Override
    public Context getAppContext() {
        return getActivity();
    }

    @Override
    public DataManager getDataManager() {
        return ((GalleryApplication) getActivity().getApplication()).getDataManager();
    }

    /**
     * Synchronized, so two threads asking at the same time get the same instance.
     */
    @Override
    public synchronized StateManager getStateManager() {
        if (stateManager == null) {
            stateManager = new StateManager(this);
        }
        return stateManager;
    }

    @Override
    public GLRoot getGLRoot() {
        return glRootView;
    }
    
    @Override
    public ThreadPool getThreadPool() {
        return ((GalleryApplication) getActivity().getApplication()).getThreadPool();
    }

    @Override
    public OrientationManager getOrientationManager() {
        return orientationManager;
    }

    @Override
    public boolean handleBackPress() {
        // With a single state left it returns false, so the press goes to the caller instead.
        if (getStateManager().getStateCount() > 1) {
            GLRoot root = getGLRoot();
            root.lockRenderThread();
            try {
                getStateManager().goBack();
            } finally {
                root.unlockRenderThread();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Looper getMainLooper() {
        return getActivity().getMainLooper();
    }

    @Override
    public ActionBarController getActionBarController() {
        if (actionBarController == null) {
            actionBarController = new ActionBarController(this);
        }
        return actionBarController;
    }

    @Override
    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    @Override
    public WakeLockHelper getWakeLockHelper() {
        return wakeLockHelper;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orientationManager = new OrientationManager(getActivity());
        wakeLockHelper = new WakeLockHelper(getActivity());
        wakeLockHelper.init();
        // Precedence is the system's saved instance state, then the states kept from onStop, and
        // only when neither exists a fresh start from the subclass.
        if (savedInstanceState != null) {
            getStateManager().restoreFromState(savedInstanceState);
        } else if (savedState != null) {
            getStateManager().restoreFromState(savedState);
            savedState = null;
        } else {
            startInitialState();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        stateManager.onConfigurationChange(newConfig);
        getActionBarController().refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.gallery, container, false);
        glRootView = (GLRootView) view.findViewById(IdRes.gl_root_view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        glRootView.lockRenderThread();
        try {
            getStateManager().destroy();
        } finally {
            glRootView.unlockRenderThread();
        }
    }

    @Override
    public void onPause() {
        // Order: orientation tracking, then the GL view, then states and data under the lock; the
        // thumbnail caches and buffer pool are released last.
        super.onPause();
        orientationManager.pause();
        glRootView.onPause();
        glRootView.lockRenderThread();
        try {
            getStateManager().pause();
            getDataManager().pause();
        } finally {
            glRootView.unlockRenderThread();
        }
        // These caches and the buffer pool are static on MediaItem, so every gallery that uses
        // MediaItem shares them.
        releaseQuietly(MediaItem.getMicroThumbCache());
        releaseQuietly(MediaItem.getThumbCache());
        MediaItem.getBufferPool().clear();
    }

    /**
     * The reverse of onPause: states and data resume under the lock before the GL view resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        glRootView.lockRenderThread();
        try {
            getStateManager().resume();
            getDataManager().resume();
        } finally {
            glRootView.unlockRenderThread();
        }
        glRootView.onResume();
        orientationManager.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        glRootView.lockRenderThread();
        try {
            super.onSaveInstanceState(outState);
            // Writes the states into outState so onActivityCreated can rebuild them after the
            // activity is recreated.
            getStateManager().saveState(outState);
        } finally {
            glRootView.unlockRenderThread();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (savedState != null) {
            getStateManager().restoreFromState(savedState);
            savedState = null;
        }
        wakeLockHelper.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        wakeLockHelper.stop();
        glRootView.lockRenderThread();
        // A fresh bundle on each stop, replacing any states not yet restored.
        savedState = new Bundle();
        try {
            getStateManager().saveState(savedState);
            // The states are destroyed right after saving, so onStart must restore them before
            // anything is shown again.
            getStateManager().destroy();
        } finally {
            glRootView.unlockRenderThread();
        }
    }
}

/*
 * Recomputes the fragment's display orientation on every orientation event, whatever its angle;
 * the reported value i is ignored.
 */
package com.teltetix.ezdisplay.activity;

import android.content.Context;
import android.view.OrientationEventListener;

class LiveCamOrientationListener extends OrientationEventListener {
    final LiveCamViewerFragment fragment;

    LiveCamOrientationListener(LiveCamViewerFragment liveCamViewerFragment, Context context) {
        super(context);
        fragment = liveCamViewerFragment;
    }

    public void onOrientationChanged(int i) {
        fragment.updateDisplayOrientation();
    }
}

/*
 * Reapplies the fragment's sketch settings whenever a SketchActionProvider reports a change; the
 * provider argument is not read.
 */
package com.teltetix.ezdisplay.activity;

class LiveCamSketchListener implements SketchProviderListener {
    final LiveCamViewerFragment fragment;

    LiveCamSketchListener(LiveCamViewerFragment liveCamViewerFragment) {
        fragment = liveCamViewerFragment;
    }

    public void onProviderChanged(SketchActionProvider provider) {
        fragment.applySketchSettings();
    }
}

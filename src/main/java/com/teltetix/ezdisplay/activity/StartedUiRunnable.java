package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * Puts the slide viewer in its loading state: shows the progress spinner and hides the control
 * box.
 */
class StartedUiRunnable implements Runnable {
    final PowerPointViewerFragment fragment;

    StartedUiRunnable(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().setProgressBarIndeterminateVisibility(true);
        // ReadyUiRunnable shows the control box again and hides the spinner once loading is done.
        fragment.controlBox.setVisibility(View.GONE);
    }
}

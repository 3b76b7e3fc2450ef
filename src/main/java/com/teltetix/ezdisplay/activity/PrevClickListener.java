package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * Passes a click to the slide viewer fragment's previousSlide.
 */
class PrevClickListener implements View.OnClickListener {
    final PowerPointViewerFragment fragment;

    PrevClickListener(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.previousSlide();
    }
}

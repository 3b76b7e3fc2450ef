package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * Passes a click to the slide viewer fragment's nextSlide.
 */
class NextSlideClickListener implements View.OnClickListener {
    final PowerPointViewerFragment fragment;

    NextSlideClickListener(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nextSlide();
    }
}

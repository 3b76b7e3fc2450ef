package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * Advances the presentation one slide on click.
 */
class NextClickListener2 implements View.OnClickListener {
    final PowerPointViewerFragment fragment;

    NextClickListener2(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nextSlide();
    }
}

package com.teltetix.ezdisplay.activity;

import android.util.Log;

import com.lanrobex.office.powerpoint.MultiTouchScaleListener;

/**
 * Links pinch scaling on the presentation view to the scale seek bar, which uses 250 steps per
 * unit of scale.
 */
class PresentationScaleListener implements MultiTouchScaleListener {

    final PowerPointViewerFragment fragment;

    PresentationScaleListener(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isValidateScaling(float absDiff) {
        Log.d("PowerPointViewerFragment", "isValidateScaling:" + absDiff);
        // A scale difference above 0.8 is rejected.
        return absDiff <= 0.8;
    }

    @Override
    public void onMultiTouchScaling(float absDiff) {
        Log.d("PowerPointViewerFragment", "onMultiTouchScaling:" + absDiff);
        // The cast truncates; for example 0.503 gives 125.75, so the progress is 125, and 0.8
        // gives 200.
        fragment.scaleBar.setProgress((int) (250 * absDiff));
    }
}

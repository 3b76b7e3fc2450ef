package com.teltetix.ezdisplay.activity;

import android.util.Log;
import android.widget.SeekBar;

/**
 * Turns seek bar moves made by the user into presentation zoom, with a scale equal to progress
 * divided by 250.
 */
class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PowerPointViewerFragment fragment;

    ScaleSeekListener(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as pinch scaling setting the progress, arrive with fromUser
        // false and are ignored, so they don't feed back into the view.
        if (fromUser) {
            // A floor of 1 keeps the scale above zero: progress 0 becomes 1, giving 0.004, while
            // 125 gives 0.5.
            if (progress < 1)
                progress = 1;
            Log.d("PowerPointViewerFragment", "onProgressChanged:" + progress);
            fragment.presentationView.notifyScale((float)(progress/250.0));
        }
    }

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

/*
 * Seek bar listener that shows user drags at once but seeks only on release. Setting ready while
 * tracking stops PlaybackPositionRunnable from overwriting the shown time. Each user-made value is
 * kept and drawn, and release clears ready and seeks the player to the last kept value.
 */
package com.teltetix.ezdisplay.activity;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MediaStreamingFragment fragment;
	private int progress;

	SeekBarListener(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			this.progress = progress;
			fragment.updateProgress(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		fragment.ready = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		fragment.ready = false;
		if (fragment.player!=null) {
			fragment.player.seekTo(progress);
		}
	}
}

/*
 * Runnable that stores its value as the fragment's duration, redraws progress at the unchanged
 * current time and hides buffering.
 */
package com.teltetix.ezdisplay.activity;

class PositionUpdateRunnable implements Runnable {
	final MediaStreamingFragment fragment;
	final int position;
	PositionUpdateRunnable(MediaStreamingFragment fragment,int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.duration = position;
		fragment.updateProgress(fragment.currentTime);
		fragment.hideBuffering();
	}
}

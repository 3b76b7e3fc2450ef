/*
 * Runnable that stores a reported playback position as the fragment's current time and redraws
 * progress, except while the seek bar is being dragged and ready is true; it hides buffering in
 * both cases.
 */
package com.teltetix.ezdisplay.activity;

class PlaybackPositionRunnable implements Runnable {
	final MediaStreamingFragment fragment;
	final int position;
	PlaybackPositionRunnable(MediaStreamingFragment fragment,int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		if (!fragment.ready) {
			fragment.currentTime = position;
			fragment.updateProgress(fragment.currentTime);
		}
		fragment.hideBuffering();
	}
}

/*
 * Runnable that shows the pause icon when the button exists, and shows the buffering indicator
 * when the fragment reports the duration as unknown.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.resources.DrawableResourceIds;

class ShowPauseIconRunnable implements Runnable {
	final MediaStreamingFragment fragment;
	ShowPauseIconRunnable(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if(fragment.playPauseButton!=null)
			fragment.playPauseButton.setImageResource(DrawableResourceIds.ic_video_pause);
		if (fragment.isDurationUnknown())
			fragment.showBuffering();
	}
}

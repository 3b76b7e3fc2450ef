/*
 * Runnable that shows the play icon when the button exists, hides buffering, and has the fragment
 * load its starting image.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.resources.DrawableResourceIds;

class ShowPlayIconRunnable implements Runnable {
	final MediaStreamingFragment fragment;
	ShowPlayIconRunnable(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if(fragment.playPauseButton!=null)
			fragment.playPauseButton.setImageResource(DrawableResourceIds.ic_video_play);
		fragment.hideBuffering();
		fragment.loadStartingImage();
	}
}

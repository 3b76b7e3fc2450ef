/*
 * Runnable that handles a streaming failure. It prints the stack trace, stops playback, clears the
 * media URL and source, resets current time to 0 and duration to -1, and disables play/pause.
 */
package com.teltetix.ezdisplay.activity;

class StreamingErrorRunnable implements Runnable {
	final MediaStreamingFragment fragment;
	final Exception error;
	StreamingErrorRunnable(MediaStreamingFragment fragment,Exception error) {
		this.fragment = fragment;
		this.error = error;
	}

	@Override
	public void run() {
		error.printStackTrace();
		fragment.stopPlayback();
		fragment.mediaUrl = null;
		fragment.mediaSource = null;
		fragment.currentTime = 0;
    	fragment.duration = -1;
    	fragment.playPauseButton.setEnabled(false);
	}
}

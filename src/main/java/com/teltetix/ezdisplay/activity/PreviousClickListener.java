/*
 * Click handler that moves the streaming fragment's player to the previous item; a click before
 * any player exists is ignored.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	final MediaStreamingFragment fragment;
	PreviousClickListener(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.player!=null) {
			fragment.player.previous();
		}
	}
}

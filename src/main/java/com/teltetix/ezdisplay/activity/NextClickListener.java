/*
 * Click handler that moves the streaming fragment's player to the next item; a click before any
 * player exists is ignored.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final MediaStreamingFragment fragment;
	NextClickListener(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.player!=null) {
			fragment.player.next();
		}
	}
}

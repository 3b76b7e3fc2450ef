/*
 * Click handler that sets the play/pause icon from the player's state and rate. A PLAYING player
 * with rate 0 gets the play icon, and a PAUSED player with pending rate 0 gets the pause icon. A
 * STOPPED player makes the fragment reload its media. With no player, another state or a nonzero
 * rate, nothing changes.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

import com.teltetix.client.PlaybackState;
import com.teltetix.ezdisplay.resources.DrawableResourceIds;

class PlayPauseClickListener implements View.OnClickListener {
	final MediaStreamingFragment fragment;
	PlayPauseClickListener(MediaStreamingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.player!=null) {
			if (fragment.player.getState()==PlaybackState.PLAYING) {
				if (fragment.player.getRate()==0) {
					fragment.playPauseButton.setImageResource(DrawableResourceIds.ic_video_play);
				}
			} else if (fragment.player.getState()==PlaybackState.PAUSED) {
				if (fragment.player.getPendingRate()==0) {
					fragment.playPauseButton.setImageResource(DrawableResourceIds.ic_video_pause);
				}
			} else if (fragment.player.getState()==PlaybackState.STOPPED) {
				fragment.reloadMedia();
			}
		}
	}
}

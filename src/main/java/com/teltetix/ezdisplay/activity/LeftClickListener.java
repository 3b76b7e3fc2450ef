package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * Gives a 40 ms vibration as feedback, then sends the LEFT key through the remote control
 * fragment.
 */
class LeftClickListener implements View.OnClickListener {
    final RemoteControlFragment fragment;

    LeftClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.vibrator.vibrate(40);
        fragment.sendKey("LEFT");
    }
}

/*
 * Click handler that starts the Dropbox fragment's authentication whenever its view is clicked.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class DropboxClickListener implements View.OnClickListener {
	final DropboxFragment fragment;
	DropboxClickListener(DropboxFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startAuthentication();
	}
}

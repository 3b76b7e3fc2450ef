/*
 * Lets a caller veto each queued bitmap before it is written and take it back afterwards, in place
 * of the loop recycling it.
 */
package com.teltetix.client;

import android.graphics.Bitmap;

public interface BitmapJobListener {
	boolean shouldSend(ProjectorConnection client, Bitmap bitmap);
	void onSent(ProjectorConnection client, Bitmap bitmap);
}

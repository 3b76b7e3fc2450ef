/*
 * Callback that receives a view's new width and height after a size change.
 */
package com.teltetix.ezdisplay.view;

public interface OnSizeChangedListener {
	void onSizeChanged(int width, int height);
}

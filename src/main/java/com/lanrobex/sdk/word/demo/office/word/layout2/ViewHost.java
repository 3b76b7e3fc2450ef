package com.lanrobex.sdk.word.demo.office.word.layout2;

/**
 * This interface is implemented by an object that can host the view.
 * 
 */
public interface ViewHost {
	/**
	 * runnable post to ui thread queue
	 */
	public void postToUiThread(Runnable r);

	public void invalidate();

	public void update();

	public void postRequestLayout();

	public boolean hasFocus();

	/**
	 * Scrolls so that the cursor or selection is in view.
	 */
	public void scrollToCursor();

	/**
	 * Time source for the cursor blink and the scroll animation. Elapsed values are computed in
	 * the same units.
	 */
	public long currentTime();
}

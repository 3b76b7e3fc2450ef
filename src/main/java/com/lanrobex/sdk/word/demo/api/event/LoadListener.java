package com.lanrobex.sdk.word.demo.api.event;

/**
 * Callback from DocumentViewController.loadFile(...)
 */
public interface LoadListener {
	/**
	 * @param progress
	 *            the loading progress
	 */
	public void onProgressChanged(int progress);

	/**
	 * When error occurs.
	 * 
	 * @param latestMessage
	 *            The error message.
	 * @param throwable
	 *            may be <code>null</code>
	 */
	public void onError(String latestMessage, Throwable throwable);
	
	/**
	 * Password is wrong.
	 */
	public void onWrongPassword();
}

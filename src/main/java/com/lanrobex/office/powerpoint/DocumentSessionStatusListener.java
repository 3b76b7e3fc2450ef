package com.lanrobex.office.powerpoint;

/**
 * Told how a document session goes; calls may come from the session's worker threads.
 */
public interface DocumentSessionStatusListener {

	void onSessionStarted();

	void onDocumentReady();

	/**
	 * Like the other callbacks, this may run on a worker thread.
	 */
	void onDocumentException(Exception e);

	void onSessionEnded();

}

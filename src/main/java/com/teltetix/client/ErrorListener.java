package com.teltetix.client;

public interface ErrorListener {
	/**
	 * Receives exceptions raised while the connection runs.
	 */
	void onError2(ProjectorConnection client, Exception e);
}

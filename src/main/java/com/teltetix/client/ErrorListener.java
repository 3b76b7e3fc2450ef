/*
 * Receives an exception together with the connection it belongs to.
 */
package com.teltetix.client;

public interface ErrorListener {
	void onError(ProjectorConnection client, Exception e);
}

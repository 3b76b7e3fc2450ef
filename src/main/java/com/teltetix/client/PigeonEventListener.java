/*
 * Callbacks for a StreamListener's connection changes and status updates, some of them carrying an
 * integer code.
 */
package com.teltetix.client;

public interface PigeonEventListener {
	void onConnected(StreamListener stream);
	void onDisconnected(StreamListener stream);
	void onStatusChanged(StreamListener stream, int status);
	void onConnectedWithCode(StreamListener stream, int code);
	void onDisconnectedWithCode(StreamListener stream, int code);
}

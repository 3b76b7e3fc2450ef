/*
 * Callbacks for a ProjectorConnection going up or down, both plain and with integer status and
 * connection-type codes.
 */
package com.teltetix.client;

public interface ConnectionListener {
	void onConnected(ProjectorConnection client);
	void onConnectedWithStatus(ProjectorConnection client, int connectionStatus, int connectionType);
	void onDisconnected(ProjectorConnection client);
	void onDisconnectedWithStatus(ProjectorConnection client, int connectionStatus, int connectionType);
}

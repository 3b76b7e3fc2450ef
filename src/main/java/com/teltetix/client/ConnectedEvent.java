/*
 * Notification payload that EventObserver turns into a ConnectionListener onConnected call.
 */
package com.teltetix.client;

class ConnectedEvent {
    ConnectedEvent(ProjectorConnection owner) {
        this.owner = owner ;
    }
    final ProjectorConnection owner ;
}

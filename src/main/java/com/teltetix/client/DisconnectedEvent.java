/*
 * Notification payload that EventObserver turns into a ConnectionListener onDisconnected call.
 */
package com.teltetix.client;

class DisconnectedEvent {
    DisconnectedEvent(ProjectorConnection owner) {
        this.owner = owner ;
    }
    final ProjectorConnection owner ;
}

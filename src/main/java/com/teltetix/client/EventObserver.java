/*
 * Observer that converts the event object sent with each Observable notification into one
 * ConnectionListener callback. FrameEvent becomes onDisconnectedWithStatus and StateEvent becomes
 * onConnectedWithStatus, each carrying its value and extra.
 */
package com.teltetix.client;

import java.util.Observable;
import java.util.Observer;

class EventObserver implements Observer {
    final ProjectorConnection owner ;
    public EventObserver(ProjectorConnection owner, ConnectionListener listener) {
        this.owner = owner ;
        this.listener = listener;
    }
    private ConnectionListener listener ;
    @Override
    public void update(Observable observable, Object data) {
        // With no listener, or with any other data type, an update is ignored.
        if (listener != null) {
            if (data instanceof  FrameEvent) {
                FrameEvent fe = (FrameEvent) data ;
                // Reports this observer's owner, not the owner stored in the event.
                listener.onDisconnectedWithStatus(owner, fe.value, fe.extra);
            } else if (data instanceof ConnectedEvent) {
                listener.onConnected(owner);
            } else if (data instanceof DisconnectedEvent) {
                listener.onDisconnected(owner);
            } else if (data instanceof StateEvent) {
                StateEvent se = (StateEvent) data ;
                listener.onConnectedWithStatus(owner, se.value, se.extra);
            }
        }
    }
}

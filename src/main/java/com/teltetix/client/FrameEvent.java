/*
 * Immutable pair of ints, value and extra, that EventObserver forwards to
 * onDisconnectedWithStatus.
 */
package com.teltetix.client;

class FrameEvent {
    final ProjectorConnection owner ;
    public final int value ;
    public final int extra ;
    public FrameEvent(ProjectorConnection owner, int value, int extra) {
        this.owner = owner ;
        this.value = value ;
        this.extra = extra ;
    }
}

/*
 * Immutable pair of ints, value and extra, that EventObserver forwards to onConnectedWithStatus.
 */
package com.teltetix.client;

class StateEvent {
    final ProjectorConnection owner ;
    public final int value ;
    public final int extra;

    public StateEvent(ProjectorConnection owner, int value, int extra) {
        this.owner = owner ;
        this.value = value ;
        this.extra = extra;
    }
}

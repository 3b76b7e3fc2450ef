package com.teltetix.graphics;

/**
 * The last known position of one pointer.
 */
public class TouchPoint {
    /**
     * The fields are public and writable, so a point can be moved in place.
     */
    public float x;
    public float y;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

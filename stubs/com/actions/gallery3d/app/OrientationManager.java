/*
 * Small replacement for the outside gallery library's OrientationManager (com.actions.gallery3d).
 * The original turns its OpenGL drawing with the device; the pages here are plain views that the
 * activity turns, so there is nothing to follow between resume() and pause().
 */
package com.actions.gallery3d.app;

import android.app.Activity;

public class OrientationManager {
    public OrientationManager(Activity activity) {
    }

    public void resume() {
    }

    public void pause() {
    }
}

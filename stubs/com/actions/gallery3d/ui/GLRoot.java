/*
 * Small replacement for the outside gallery library's GLRoot (com.actions.gallery3d): the root the
 * gallery pages draw into, with the lock that keeps page changes off the drawing.
 */
package com.actions.gallery3d.ui;

import android.view.View;

public interface GLRoot {
    void lockRenderThread();

    void unlockRenderThread();

    /** Shows the given page view as the root's only content. */
    void setContentPane(View content);
}

/*
 * Small replacement for the outside gallery library's GLRootView (com.actions.gallery3d). The
 * original draws the pages with OpenGL; here the pages are plain views held in this layout, and
 * the render lock keeps page changes away from a draw in progress.
 */
package com.actions.gallery3d.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.locks.ReentrantLock;

public class GLRootView extends FrameLayout implements GLRoot {
    private final ReentrantLock renderLock = new ReentrantLock();

    public GLRootView(Context context) {
        super(context);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void lockRenderThread() {
        renderLock.lock();
    }

    @Override
    public void unlockRenderThread() {
        renderLock.unlock();
    }

    @Override
    public void setContentPane(View content) {
        if (content.getParent() != this) {
            removeAllViews();
            if (content.getParent() != null) {
                ((android.view.ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        lockRenderThread();
        try {
            super.dispatchDraw(canvas);
        } finally {
            unlockRenderThread();
        }
    }

    /** There is no render thread to stop: the views draw on the UI thread. */
    public void onPause() {
    }

    /** There is no render thread to start: the views draw on the UI thread. */
    public void onResume() {
    }
}

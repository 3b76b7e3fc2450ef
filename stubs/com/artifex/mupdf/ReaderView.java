// Stand-in for the MuPDF reader view (outside code that can't be had): shows one child view per page
// from its adapter, turns pages, zooms with two fingers and pans a zoomed page.
package com.artifex.mupdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_SCALE = 4f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private Adapter adapter;
    private int current;
    private View currentView;

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void moveToNext() {
        if (adapter != null && current + 1 < adapter.getCount()) {
            showPage(current + 1);
        }
    }

    public void moveToPrevious() {
        if (adapter != null && current > 0) {
            showPage(current - 1);
        }
    }

    /**
     * Only the current page's view is held here; MuPDF's ReaderView also keeps the pages on either
     * side laid out, so that a swipe can slide them in.
     */
    private void showPage(int page) {
        View old = currentView;
        if (old != null) {
            onUnsettle(old);
            removeView(old);
            onNotInUse(old);
        }
        current = page;
        currentView = null;
        if (page < adapter.getCount()) {
            currentView = adapter.getView(page, old, this);
            currentView.setScaleX(1f);
            currentView.setScaleY(1f);
            currentView.setTranslationX(0f);
            currentView.setTranslationY(0f);
            addView(currentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onMoveToChild(page);
            onSettle(currentView);
        }
    }

    protected void onMoveToChild(int i) {
    }

    protected void onNotInUse(View v) {
    }

    protected void onSettle(View v) {
    }

    protected void onUnsettle(View v) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (currentView == null || currentView.getScaleX() <= 1f) {
            return false;
        }
        currentView.setTranslationX(currentView.getTranslationX() - distanceX);
        currentView.setTranslationY(currentView.getTranslationY() - distanceY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Flings do nothing in this stub, so a swipe neither scrolls nor turns the page; MuPDF's
     * ReaderView carries a fling on and slides in the neighbouring page when the fling passes the
     * page's edge.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (currentView != null) {
            onUnsettle(currentView);
        }
        return currentView != null;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, currentView.getScaleX() * detector.getScaleFactor()));
        currentView.setScaleX(scale);
        currentView.setScaleY(scale);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        onSettle(currentView);
    }
}

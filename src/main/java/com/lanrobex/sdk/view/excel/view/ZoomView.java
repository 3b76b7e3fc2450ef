/*
 * Adds on-screen zoom buttons to the scrolling view. getZoomControls lazily builds a ZoomControls
 * widget whose buttons call the subclass's onZoomIn and onZoomOut. After that, every touch-down
 * shows the controls and restarts a timer that hides them after the platform zoom-controls
 * timeout. Touches show nothing until getZoomControls has created the widget.
 */
package com.lanrobex.sdk.view.excel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ZoomControls;

public abstract class ZoomView extends ScrollView {

    ZoomControls zoomControls;
    /**
     * Created together with the controls; it is null before then.
     */
    Runnable hideZoomTask;

    public ZoomView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used only to post and cancel the delayed hide task; it handles no messages itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Any pending hide is removed first, so repeated touches or clicks push the hide time back
     * instead of stacking tasks.
     */
    private void scheduleHide() {
        handler.removeCallbacks(hideZoomTask);
        handler.postDelayed(hideZoomTask, ViewConfiguration.getZoomControlsTimeout());
    }

    public abstract void onZoomIn();

    public abstract void onZoomOut();

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            showZoomControls();
        }
        // Only ACTION_DOWN shows the controls; every event still goes on to the scroll and zoom
        // handling.
        return super.onTouchEvent(event);
    }

    public View getZoomControls() {
        if (zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setVisibility(GONE);
            zoomControls.setZoomSpeed(0);

            hideZoomTask = new Runnable() {
                public void run() {
                    zoomControls.hide();
                }
            };

            zoomControls.setOnZoomInClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The pending hide is cancelled during the zoom so the controls stay visible,
                    // then the timeout restarts.
                    handler.removeCallbacks(hideZoomTask);
                    onZoomIn();
                    scheduleHide();
                }
            });

            zoomControls.setOnZoomOutClickListener(new OnClickListener() {
                public void onClick(View v) {
                    handler.removeCallbacks(hideZoomTask);
                    onZoomOut();
                    scheduleHide();
                }
            });
        }

        return zoomControls;
    }

    protected void showZoomControls() {
        if (zoomControls != null) {
            // show runs only when the controls are hidden, but the hide timer restarts on every
            // call.
            if (zoomControls.getVisibility() == GONE) {
                zoomControls.show();
                zoomControls.requestFocus();
            }
            scheduleHide();
        }
    }
}

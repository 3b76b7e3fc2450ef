// Stand-in for the camera app's focus manager (outside code that can't be had): touch to focus on
// the preview, the focus mode and the focus and metering areas the camera is given, and the focus
// sound when focusing succeeds. Its members keep the names LiveCamViewerFragment calls.
package com.android.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.android.camera.ui.FaceView;
import com.android.camera.ui.RotateLayout;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final String[] defaultFocusModes;
    private List<String> supportedFocusModes;
    private String overrideFocusMode;
    private List<Camera.Area> focusAreas;
    private List<Camera.Area> meteringAreas;
    private RotateLayout indicator;
    private View preview;
    private c listener;
    private boolean mirror;
    private int orientation;
    private boolean previewing;
    private boolean focusing;

    /** The focus modes to use, best first, when no touch or override picks one. */
    public a_2(String[] defaultFocusModes) {
        this.defaultFocusModes = defaultFocusModes;
    }

    /** Takes the focus modes the opened camera supports. */
    public void a(Camera.Parameters parameters) {
        supportedFocusModes = parameters.getSupportedFocusModes();
    }

    /** Binds the preview's views and the listener; mirror and orientation map touches to the sensor. */
    public void a(RotateLayout indicator, SurfaceView preview, FaceView faceView, c listener, boolean mirror, int orientation) {
        this.indicator = indicator;
        this.preview = preview;
        this.listener = listener;
        this.mirror = mirror;
        this.orientation = orientation;
    }

    /** The preview has started. */
    public void h() {
        previewing = true;
    }

    /** Drops the touched areas, so the default focus mode applies again. */
    public void a() {
        focusAreas = null;
        meteringAreas = null;
        focusing = false;
        if (indicator != null) {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /** The preview has stopped. */
    public void b() {
        previewing = false;
        focusing = false;
    }

    /** The camera is released: nothing is called back until the next binding. */
    public void c() {
        listener = null;
    }

    /** The screen pauses: a focus run in progress is cancelled. */
    public void i() {
        if (focusing && listener != null) {
            listener.k();
        }
        focusing = false;
    }

    public String d() {
        if (overrideFocusMode != null) {
            return overrideFocusMode;
        }
        if (focusAreas != null && isSupported(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        for (String mode : defaultFocusModes) {
            if (isSupported(mode)) {
                return mode;
            }
        }
        return Camera.Parameters.FOCUS_MODE_AUTO;
    }

    public List<Camera.Area> e() {
        return focusAreas;
    }

    public List<Camera.Area> f() {
        return meteringAreas;
    }

    /** Forces a focus mode; null lets d() choose again. */
    public void a(String focusMode) {
        overrideFocusMode = focusMode;
    }

    /** The result of an autofocus run. */
    public void a(boolean success) {
        focusing = false;
        if (success && listener != null) {
            listener.a(0);
        }
    }

    /** Focuses and meters on a square around the touched point when the finger lifts. */
    public boolean a(MotionEvent event) {
        if (listener == null || !previewing || preview.getWidth() == 0) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int w = preview.getWidth();
        int h = preview.getHeight();
        int side = Math.min(w, h) / 4;
        float left = Math.max(0, Math.min(event.getX() - side / 2, w - side));
        float top = Math.max(0, Math.min(event.getY() - side / 2, h - side));
        RectF rect = new RectF(left, top, left + side, top + side);
        indicator.setX(preview.getX() + rect.centerX() - indicator.getWidth() / 2);
        indicator.setY(preview.getY() + rect.centerY() - indicator.getHeight() / 2);
        indicator.setVisibility(View.VISIBLE);
        // The camera's areas run from -1000 to 1000 across the sensor, before mirror and rotation.
        Matrix toView = new Matrix();
        toView.setScale(mirror ? -1 : 1, 1);
        toView.postRotate(orientation);
        toView.postScale(w / 2000f, h / 2000f);
        toView.postTranslate(w / 2f, h / 2f);
        Matrix toCamera = new Matrix();
        toView.invert(toCamera);
        toCamera.mapRect(rect);
        Rect area = new Rect();
        rect.round(area);
        focusAreas = new ArrayList<Camera.Area>();
        focusAreas.add(new Camera.Area(area, 1));
        meteringAreas = new ArrayList<Camera.Area>(focusAreas);
        listener.o();
        if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO)) {
            focusing = true;
            listener.j();
        }
        return true;
    }

    private boolean isSupported(String mode) {
        return supportedFocusModes != null && supportedFocusModes.contains(mode);
    }
}

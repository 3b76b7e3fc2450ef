/*
 * Wraps Android's ScaleGestureDetector and forwards its begin, scale and end callbacks to a
 * ScaleListener, passing this wrapper instead of the platform detector. Callers send touch events
 * through onTouchEvent and then read the factor and focus point for the current gesture. Below SDK
 * level 8 no detector is created, and every method returns 0 or false instead.
 */
package com.lanrobex.office.input;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleDetector {
	private ScaleGestureDetector detector;

	public interface ScaleListener {
		boolean onScale(ScaleDetector detector);

		boolean onScaleBegin(ScaleDetector detector);

		void onScaleEnd(ScaleDetector detector);
	}

	public ScaleDetector(Context context, final ScaleListener listener) {
		// Below level 8 the detector field stays null, which is why each method repeats this check
		// before using it.
		if (Build.VERSION.SDK_INT >= 8) {
			detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
					// Passing the wrapper lets the listener call getScaleFactor and the focus
					// getters without touching the platform class.
					return listener.onScale(ScaleDetector.this);
				}

				@Override
				public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
					return listener.onScaleBegin(ScaleDetector.this);
				}

				@Override
				public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
					listener.onScaleEnd(ScaleDetector.this);
				}
			});
		}
	}

	public float getScaleFactor() {
		if (Build.VERSION.SDK_INT < 8) {
			return 0;
		}
		return detector.getScaleFactor();
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (Build.VERSION.SDK_INT < 8) {
			return false;
		}
		return detector.onTouchEvent(event);
	}

	public float getFocusX() {
		if (Build.VERSION.SDK_INT < 8) {
			return 0;
		}
		return detector.getFocusX();
	}

	public float getFocusY() {
		if (Build.VERSION.SDK_INT < 8) {
			return 0;
		}
		return detector.getFocusY();
	}
}

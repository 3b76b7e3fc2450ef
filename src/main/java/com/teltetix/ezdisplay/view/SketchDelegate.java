/*
 * Receives SketchView pointer-down and pointer-up events together with the view that got them.
 */
package com.teltetix.ezdisplay.view;

import android.view.MotionEvent;

public interface SketchDelegate {
	public void onPointerDown(SketchView sketchView,
			MotionEvent touchEvent);
	public void onPointerUp(SketchView sketchView,
			MotionEvent touchEvent);
}

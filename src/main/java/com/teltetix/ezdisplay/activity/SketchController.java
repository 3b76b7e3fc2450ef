/*
 * Contract for attaching a sketch view and for querying, clearing or dismissing sketch state.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.view.SketchView;

public interface SketchController {
	void setSketchView(SketchView view);
	boolean isSketchActive();
	void clearSketch();
	boolean dismissOptions();
}

/*
 * Supplies the paint for new sketch graphics and whether touches draw pointer dots.
 */
package com.teltetix.ezdisplay.view;

import android.graphics.Paint;

public interface DrawingTool {
	public Paint getPaint();
	public boolean isPointerMode();
}

/*
 * Snapshot for CanvasRenderer.save and restore: it reuses the renderer's paint, path, transform
 * and fill-type fields and adds the canvas matrix and clip bounds. Its constructor passes a null
 * reader and options, and here it is only used to hold values.
 */
package com.lanrobex.wmf;

import android.graphics.Matrix;
import android.graphics.Rect;

public class RenderState extends CanvasRenderer {
	private Matrix savedMatrix;
	private Rect clipBounds;

	public RenderState() {
		super(null, null);
	}

	public Rect getClipBounds() {
		return clipBounds;
	}

	public Matrix getSavedMatrix() {
		return savedMatrix;
	}

	public void setSavedMatrix(Matrix matrix) {
		this.savedMatrix = matrix;
	}

	public void setClipBounds(Rect bounds) {
		this.clipBounds = bounds;
	}

}

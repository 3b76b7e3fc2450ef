/*
 * Shape view that renders a frame offscreen through PixelReader with a PerspectiveRenderer and
 * paints the resulting pixels over the normal shape drawing. Each updateMatrix call renders the
 * preview again. draw shows the preview only when the last read produced pixels.
 */
package com.lanrobex.office.powerpoint.view.opengl2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.element.ToggleShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.BaseShapeView;
import com.lanrobex.office.powerpoint.view.opengl.EglException;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class PixelPreviewView extends BaseShapeView {
	private int previewWidth;
	private int previewHeight;
	private int[] pixels;
	private PixelReader reader;

	public PixelPreviewView(FontProvider provider, ShapeBase shapeBase,
	        ToggleShape toggle, ShapeRenderer renderer) {
		super(provider, shapeBase, toggle, renderer);

		this.previewWidth = (int) getScaledWidth();
		this.previewHeight = (int) getScaledHeight();

		reader = new PixelReader(new PerspectiveRenderer());

		// These replace the scaled sizes set above, so every read uses a 400 by 300 area.
		previewWidth = 400;
		previewHeight = 300;
	}

	private void computeMatrix() {
		renderPreview();
	}

	private void renderPreview() {
		// Cleared first so that a failed or skipped read leaves no stale image for draw.
		// onStateChanged runs whether or not the read succeeded.
		pixels = null;
		System.gc();
		if (previewWidth > 0 && previewHeight > 0) {
			try {
				pixels = reader.readPixels(previewWidth, previewHeight);
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
			} catch (EglException ex) {
				ex.printStackTrace();
			}
		}

		onStateChanged();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		if (pixels != null) {
			Paint paint = new Paint();

			// OpenGL's bitmap layout does not match Android's.
			float[] invertColorArray = new float[] {
				0, 0, 1, 0, 0,
				0, 1, 0, 0, 0,
				1, 0, 0, 0, 0,
				0, 0, 0, 1, 0
			};

			// The matrix swaps the red and blue channels and keeps green and alpha unchanged.
			ColorMatrix matrix = new ColorMatrix(invertColorArray);
			ColorFilter filter = new ColorMatrixColorFilter(matrix);
			paint.setColorFilter(filter);
			
			// The stride equals previewWidth because the array holds tightly packed rows. The
			// image is drawn at offset 10,10 with its alpha honored.
			canvas.drawBitmap(pixels, 0, previewWidth, 10, 10, previewWidth, previewHeight, true, paint);
		}
	}

	@Override
	public void updateMatrix() {
		super.updateMatrix();

		computeMatrix();
	}
}

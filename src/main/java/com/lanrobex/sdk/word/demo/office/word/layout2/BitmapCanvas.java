/*
 * Holds an offscreen RGB_565 bitmap and a canvas that draws into it, reallocating both only when
 * resize gets a different size. fill paints the whole bitmap white. fillColor draws on the canvas
 * directly, so it needs a successful resize first.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;

public class BitmapCanvas {
	private Canvas canvas = null;
	private Bitmap bitmap = null;
	private Paint paint = null;

	public BitmapCanvas() {
		paint = new Paint();
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);

	}

	public Canvas getCanvas() {
		return this.canvas;
	}

	public void fillColor(int c) {
		canvas.drawColor(c);
	}

	/**
	 * Returns early when the size matches the current bitmap. Otherwise it drops the old pair, and
	 * a zero or negative width or height leaves both null.
	 */
	public void resize(IntRect newSize) {
		if (bitmap != null
				&& newSize.getWidth() == bitmap.getWidth()
				&& newSize.getHeight() == bitmap.getHeight())
			return;

		bitmap = null;
		canvas = null;
		if (newSize.getWidth() <= 0 || newSize.getHeight() <= 0)
			return;

		// retry the allocation after freeing memory
		int retries = 5;
		// Makes up to five allocation tries, collecting garbage after each OutOfMemoryError. If
		// every try fails, a RuntimeException is thrown.
		for (int i = 0; i < retries; i++) {
			try {
				bitmap = Bitmap.createBitmap(newSize.getWidth(),
						newSize.getHeight(), Config.RGB_565);
				canvas = new Canvas(bitmap);
				break;
			} catch (java.lang.OutOfMemoryError oome) {
				System.gc();
				System.runFinalization();
				System.gc();
			}
		}

		if (bitmap == null)
			throw new RuntimeException("finally we failed.");
	}

	public void fill() {
		if (canvas == null || bitmap == null)
			return;

		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
	}

	public void recycle() {
		if (canvas == null || bitmap == null)
			return;

		canvas = null;
		bitmap.recycle();
		bitmap = null;

		System.gc();
		System.runFinalization();
		System.gc();

	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

}

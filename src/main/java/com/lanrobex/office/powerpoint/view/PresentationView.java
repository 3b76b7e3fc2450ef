/*
 * A scrollable Android view that draws one SlideView, shifted by the current scroll offset or
 * centered when the slide fits, and keeps the scale, fit scale and scroll range in step. Size
 * changes, scale changes, auto-fit toggles and content swaps run the same sequence: recompute the
 * fit scale, push scale times fitScale to the font provider, drop cached bitmaps and refresh the
 * slide, recompute the scroll limits, then invalidate. Overscroll past either end is turned into a
 * previous or next slide request, and pinch zoom is checked and reported through a
 * MultiTouchScaleListener. A text overlay is drawn on top whenever the registration check did not
 * return true.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.google.common.base.Preconditions;
import com.lanrobex.office.constants.Buffers;
import com.lanrobex.office.constants.PackageChecker;
import com.lanrobex.office.codec.Base64Codec;
import com.lanrobex.office.powerpoint.MultiTouchScaleListener;
import com.lanrobex.office.powerpoint.SlideRequestListener;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.PresentationFontFormat;
import com.lanrobex.office.ui.AbstractScrollView;

import java.io.UnsupportedEncodingException;

public class PresentationView extends AbstractScrollView {

	/**
	 * Filled once at class load from the Buffers byte arrays; indexes 0 to 2 go top-left, 3 in the
	 * center and 4 at the bottom right.
	 */
	private static final String[] watermarkLines = new String[5];
	private  Matrix matrix;

	static {
		// If any line fails to decode, class initialization fails with a RuntimeException, so no
		// view of this class can be created.
		try {
			watermarkLines[0] = decodeString(Buffers.topLine1);
			watermarkLines[1] = decodeString(Buffers.topLine2);
			watermarkLines[2] = decodeString(Buffers.topLine3);
			watermarkLines[3] = decodeString(Buffers.centerLine);
			watermarkLines[4] = decodeString(Buffers.bottomLine);

		} catch (UnsupportedEncodingException e) {
			// it will never happen.
			throw new RuntimeException();
		}
	}

	private static String decodeString(byte[] bytes) throws UnsupportedEncodingException {
		// Base64-decodes the bytes with flag 0 and reads the result as UTF-8 text.
		return new String(Base64Codec.decode(bytes, 0), "UTF-8");
	}

	public PresentationView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	private void drawWatermark(final Canvas canvas) {

		this.paint.reset();

		this.paint.setAntiAlias(true);

		this.paint.setColor(Color.RED);
		this.paint.setTextSize(22);
		// The first baseline is one text size below the top, so the line is not clipped; at size
		// 22 the three top lines sit at 22, 44 and 66.
		int y1 = (int) this.paint.getTextSize();

		canvas.drawText(watermarkLines[0], 0, y1, this.paint);
		canvas.drawText(watermarkLines[1], 0, y1 + this.paint.getTextSize(), this.paint);
		canvas.drawText(watermarkLines[2], 0, y1 + this.paint.getTextSize() * 2, this.paint);

		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setColor(Color.RED);
		this.paint.setAlpha(127);
		this.paint.setTextSize(26);
		// y1 is reused here as the horizontal center, half the width past getLeft(); y2 is the
		// vertical center found the same way from getTop().
		y1 = this.getLeft() + this.getWidth() / 2;
		int y2 = this.getTop() + this.getHeight() / 2;
		canvas.drawText(watermarkLines[3], y1, y2, this.paint);

		this.paint.setTextAlign(Paint.Align.RIGHT);
		this.paint.setColor(Color.BLACK);
		this.paint.setTextSize(22);
		// The right-aligned bottom line ends at getRight(), and its baseline is one text size (22)
		// above getBottom().
		y2 = (int) (this.paint.getTextSize());
		canvas.drawText(watermarkLines[4], this.getRight(), this.getBottom() - y2, this.paint);

	}

	// Prints the touched point mapped into slide coordinates; never consumes the event.
	private boolean handleMultiTouch(MotionEvent event) {
		if (this.contentView != null) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				float x = event.getX();
				float y = event.getY();
				updateMatrix();
				Matrix inverse = new Matrix(this.matrix);
				float[] src = { x, y };
				// updateMatrix builds a pure translation, which always has an inverse. A touch at
				// (100,50) with the slide centered at offset (40,0) prints X:60,Y:50.
				inverse.invert(inverse);
				inverse.mapPoints(src);
				System.out.println("X:" + src[0] + ",Y:" + src[1]);

				break;
			}
		}
		return false;
	}

	private void init(final Context context) {
		this.graphicsContext = new PresentationFontFormat(this);
		this.matrix = new Matrix();
		// scrollX2 and scrollY2 hold the scroll range and stay zero until both a slide and a view
		// size are known.
		this.scrollX2 = 0;
		this.scrollY2 = 0;
		this.scale = 1F;
		this.fitScale = 1F;
		this.paint = new Paint();

		try {
			// The watermark is drawn in onDraw only when this is false, so an exception here
			// leaves it shown.
			this.showWatermark = PackageChecker.isRegistered(context.getApplicationContext().getPackageName());

		} catch (Exception e) {
			this.showWatermark = false;
			e.printStackTrace();
		}
	}

	private boolean showWatermark;

	private boolean updateFitScale(int width, int height) {

		boolean result = false;

		// The fit scale is the smaller of the two size ratios, so the whole slide fits. For
		// example, a 1080x1920 view with a 960x540 actual slide gives min(1.125, 3.556) = 1.125.
		// The method returns true only when the value changed.
		if (this.autoFixScreen && this.contentView != null) {
			final float oldValue = this.fitScale;
			final int w = this.contentView.getActualSlideWidth();
			final int h = this.contentView.getActualSlideHeight();
			this.fitScale = (float) width / w;
			this.fitScale = Math.min(this.fitScale, (float) height / h);

			if (this.fitScale != oldValue) {
				result = true;
			}

		} else {
			// This branch reports false even when fitScale drops back to 1 from another value;
			// only setContentView relies on the result, and the other callers re-render
			// regardless.
			this.fitScale = 1F;
		}

		return result;
	}

	private boolean updateFitScaleForView() {
		return this.updateFitScale(this.getWidth(), this.getHeight());
	}

	private void updateEdgeFlags() {
		if (this.contentView == null) {
			this.scrollX2 = 0;
			this.scrollY2 = 0;
			this.clampScroll();

		} else {
			// The range is how far the scaled slide overhangs the view. For example, a slide 1500
			// wide in a 1080-wide view can scroll 420; a negative overhang is clamped to 0, which
			// makes updateMatrix center the slide.
			this.scrollX2 = this.contentView.getSlideWidth() - this.getWidth();
			this.scrollY2 = this.contentView.getSlideHeight() - this.getHeight();
			if (this.scrollX2 < 0) {
				this.scrollX2 = 0;
			}
			if (this.scrollY2 < 0) {
				this.scrollY2 = 0;
			}
			this.clampScroll();
		}
	}

	private void resetOverscroll() {
		// The font provider receives the combined scale, for example a user scale of 2 times a fit
		// scale of 1.125 gives 2.25.
		this.graphicsContext.setFontSize(this.scale * this.fitScale);
	}

	private void handleRelease() {
		if (this.contentView != null) {
			// Cached bitmaps are cleared, and refresh recomputes the layer matrices and the slide
			// bounds, so everything is rebuilt at the current scale.
			this.contentView.getContext().getBitmapLoader().clear();
			this.contentView.refresh();
		}
	}

	@Override
	public int getContentWidth() {
		// Returns the scroll range, not the slide's pixel size.
		return this.scrollX2;
	}

	@Override
	public int getContentHeight() {
		return this.scrollY2;
	}

	@Override
	protected void onScaleChanged(float zoom) {
		super.onScaleChanged(zoom);
		// zoom is relative to the current scale: a scale of 1.5 pinched by 1.2 becomes 1.8, which
		// is applied through notifyScale and then reported to the listener.
		float newValue = this.scale * zoom;
		this.notifyScale(newValue);
		this.multiTouchListener.onMultiTouchScaling(newValue);
	}

	@Override
	protected boolean canScale(float zoom) {
		float newValue = this.scale * zoom;
		return this.multiTouchListener.isValidateScaling(newValue);
	}

	@Override
	protected boolean onOverscrollEnd() {
		// At the end of the scroll range, the overscroll becomes a next-slide request, and the
		// listener's answer is the result; without a listener the base behavior applies.
		return this.slideRequestListener != null ? this.slideRequestListener.requestNextSlide() : super.onOverscrollEnd();
	}

	@Override
	protected boolean onOverscrollStart() {
		return this.slideRequestListener != null ? this.slideRequestListener.requestPreviousSlide() : super.onOverscrollStart();
	}

	// auto-fit screen enabled.
	private boolean autoFixScreen;
	private float   scale;
	// auto-fit screen scale factor.
	private float   fitScale;
	private SlideRequestListener slideRequestListener;

	private MultiTouchScaleListener multiTouchListener;

	private boolean multiTouchEnabled;

	public void disableAutoFixScreen() {
		this.autoFixScreen = false;
		// The fit scale is recomputed first because resetOverscroll reads it, and the scroll
		// limits are recomputed last because they depend on the slide size at the new scale.
		this.updateFitScaleForView();
		this.resetOverscroll();
		this.handleRelease();
		this.updateEdgeFlags();
		this.invalidate();
	}

	public void disableMultiTouchScale() {
		this.multiTouchEnabled = false;
		this.multiTouchListener = null;
	}

	public void enableAutoFixScreen() {
		this.autoFixScreen = true;
		this.updateFitScaleForView();
		this.resetOverscroll();
		this.handleRelease();
		this.updateEdgeFlags();
		this.invalidate();
	}

	public void enableMultiTouchScale(MultiTouchScaleListener listener) {
		// checkNotNull throws on a null listener, so enabling always stores a listener.
		this.multiTouchListener = Preconditions.checkNotNull(listener);
		this.multiTouchEnabled = true;
	}

	private SlideView      contentView;

	private FontProvider   graphicsContext;
	private int            scrollX2;
	private int            scrollY2;

	private Paint paint;

	public Bitmap getCapture(float newScale) {
		if (this.contentView != null) {
			// The scale is switched only for the capture. The slide is drawn at its size into an
			// RGB_565 bitmap, and finally restores the old scale and re-renders, even after an
			// OutOfMemoryError, which yields null.
			boolean equals = this.scale == newScale;
			float old = this.scale;
			try {
				if (!equals) {
					this.scale = newScale;
					this.resetOverscroll();
					this.handleRelease();
				}

				Bitmap result = Bitmap.createBitmap(this.contentView.getSlideWidth(), this.contentView.getSlideHeight(), Bitmap.Config.RGB_565);
				if (result != null) {
					Canvas canvas = new Canvas(result);
					this.contentView.drawLayers(canvas);
					return result;
				}

				return null;

			} catch (OutOfMemoryError e) {
				Log.w("Lanrobex", "Unable allocate memory to create bitmap!");
			} finally {
				if (!equals) {
					this.scale = old;
					this.resetOverscroll();
					this.handleRelease();
				}
			}
		}

		return null;
	}

	public SlideView getContentView() {
		return this.contentView;
	}

	public FontProvider getGraphicsContext() {
		return this.graphicsContext;
	}

	public boolean isAutoFixScreenEnabled() {
		return this.autoFixScreen;
	}

	@Override
	public boolean isMultiTouchEnabled() {
		return this.multiTouchEnabled;
	}

	public void notifyScale(float newScale) {
		// An unchanged scale is a no-op, which avoids clearing the bitmap cache needlessly.
		if (newScale != this.scale) {
			this.scale = newScale;
			this.resetOverscroll();
			this.handleRelease();
			this.updateEdgeFlags();
			this.invalidate();
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (this.contentView != null) {
			// The translation is pre-concatenated onto the canvas's existing matrix, and
			// save/restore keeps the overlay drawn after it untransformed.
			this.updateMatrix();
			canvas.save();
			Matrix oldMatrix = canvas.getMatrix();
			oldMatrix.preConcat(this.matrix);
			canvas.setMatrix(oldMatrix);
			this.contentView.drawLayers(canvas);
			canvas.restore();
		}
		if (!this.showWatermark) {
			this.drawWatermark(canvas);
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The new size is passed in directly, and unlike setContentView this re-renders whether or
		// not the fit scale changed.
		this.updateFitScale(w, h);
		this.resetOverscroll();
		this.handleRelease();
		this.updateEdgeFlags();
		this.invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The slide is kept and sets its resources up again when it next needs them.
		if (this.contentView != null) {
			this.contentView.release();
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// handleMultiTouch always returns false, so every event reaches AbstractScrollView's
		// handling.
		return this.handleMultiTouch(event) ? true : super.onTouchEvent(event);
	}

	public void setContentView(final SlideView newView) {
		// The slide shown before frees its rendering resources.
		if (this.contentView != null) {
			this.contentView.release();
		}
		this.contentView = newView;
		// The slide is re-rendered only when the fit scale changed, but the scroll limits are
		// always recomputed for the new slide's size.
		if (this.updateFitScaleForView()) {
			this.resetOverscroll();
			this.handleRelease();
		}
		this.updateEdgeFlags();
		this.invalidate();
	}

	public void setSlideRequestListener(SlideRequestListener slideRequestListener) {
		this.slideRequestListener = slideRequestListener;
	}

	private void updateMatrix() {
		this.matrix.reset();
		// The scroll offsets are negated so that scrolling right moves the content left.
		int _scrollX = -this.scrollX;
		int _scrollY = -this.scrollY;
		// a slide that fits into the view is centered instead of scrolled
		if (this.scrollX2 == 0) {
			// For example, a 1080-wide view and a 960-wide slide leave a 60-pixel margin on each
			// side.
			_scrollX = (this.getWidth() - this.contentView.getSlideWidth()) / 2;
		}
		if (this.scrollY2 == 0) {
			_scrollY = (this.getHeight() - this.contentView.getSlideHeight()) / 2;
		}
		this.matrix.preTranslate(_scrollX, _scrollY);
	}
}

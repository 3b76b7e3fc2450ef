/*
 * Scrolls content larger than the view by keeping its own scrollX and scrollY instead of View's
 * scroll state, clamped to the content size the subclass reports. Touch events go either to a
 * one-finger path or, on API 5+ when multi-touch is enabled, to a pinch-capable path. Both paths
 * drag with scrollBy, fling through a Scroller driven by computeScroll, and detect horizontal
 * overscroll. A press records whether the view is at either edge, drags keep a running horizontal
 * overscroll, and the release fires onOverscrollEnd or onOverscrollStart if that overscroll passed
 * the threshold.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * View class that handles all of the scrolling logic for touch events.
 * Child classes of this must implement the following methods which give the
 * content size and decide on scaling and multi-touch: getContentWidth(),
 * getContentHeight(), canScale(), isMultiTouchEnabled().
 */
public abstract class AbstractScrollView extends View {

	private static final float MIN_SPAN_CHANGE = 10.0f;
	private static final float DEFAULT_THRESHOLD_DP = 100.0f;

	
	protected int scrollX;
	protected int scrollY;

	private Scroller scroller;
	/**
	 * Set at ACTION_DOWN: whether the press began with no room to scroll right, or left.
	 */
	private boolean atEnd;
	private boolean atStart;
	/**
	 * Horizontal drag summed while the direction stays the same; a positive value means scrolling
	 * right.
	 */
	private int overscrollOffset;

	/**
	 * Fingers down beyond the first; this is 0 while only one finger touches.
	 */
	private int pointerCount;
	private float lastSpan;
	private PointF lastMidpoint;
	private float lastTouchX;
	private float lastTouchY;


	private VelocityTracker velocityTracker;
	/**
	 * Overscroll distance in pixels that a release must exceed, converted from 100dp; at density
	 * 2.0 it is 200px.
	 */
	private float flingThreshold;



	public AbstractScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		pointerCount = 0;
		lastSpan = 0.0f;

		float threshold = DEFAULT_THRESHOLD_DP;
		flingThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold, context.getResources()
				.getDisplayMetrics());
	}

	/**
	 * Reversing direction resets the sum to zero rather than subtracting, so dx of +30, +20 and
	 * then -5 gives 30, 50 and then 0.
	 */
	private void updateOverscroll(int dx) {
		if(overscrollOffset==0) {
			overscrollOffset += dx;
		} else if(overscrollOffset > 0) {
			if(dx>=0) {
				overscrollOffset+=dx;
			} else {
				overscrollOffset = 0;
			}
		} else {
			if(dx<=0) {
				overscrollOffset+=dx;
			} else {
				overscrollOffset = 0;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Multi-touch handling needs API level 5 or higher
		if (Build.VERSION.SDK_INT > 4 && isMultiTouchEnabled()) {
			return handleMultiTouch(event);
		} else {
			return handleSingleTouch(event);
		}
	}

	private boolean handleMultiTouch(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int action = event.getAction();

		float currentX = event.getX(0);
		int dx, dy;
		float currentY = event.getY(0);

		switch (action & MotionEvent.ACTION_MASK) {

			// Pan (Drag) with one or two fingers 
			
			case MotionEvent.ACTION_MOVE:
				// One finger: pan directly. The shared code below then gets zero deltas, because
				// lastTouch was just updated.
				if (pointerCount == 0) {
					dx = (int) (lastTouchX - currentX);
					dy = (int) (lastTouchY - currentY);
					lastTouchX = currentX;
					lastTouchY = currentY;
					scrollBy(dx, dy);
					// overscroll detection
					updateOverscroll(dx);
				} else {
					float span = getSpan(event);
					float scale = span / lastSpan;

					// lastSpan only moves when a scale is applied, so small changes pile up
					// against it until they reach 10px. Below that, or when the subclass refuses
					// the scale, the movement of the fingers' midpoint pans instead.
					if (Math.abs(lastSpan - span) < MIN_SPAN_CHANGE || !canScale(scale)) {
						// Translate
						PointF currentMidpoint = getMidpoint(event);
						currentX = lastTouchX + currentMidpoint.x - lastMidpoint.x;
						currentY = lastTouchY + (currentMidpoint.y - lastMidpoint.y);
						lastMidpoint = currentMidpoint;
					} else {
						// Scale and translate at the same time
						onScaleChanged(scale);
						lastSpan = span;
						PointF currentMidpoint = getMidpoint(event);
						// Shifts the scroll so the content under the midpoint stays under it. With
						// scale 1.5, scrollX 100 and an unchanged midpoint of 200, dx is 150, and
						// content point 300 becomes 450, seen at 450 - 250 = 200.
						currentX = lastTouchX - ((scale - 1) * (scrollX + lastMidpoint.x) - (currentMidpoint.x - lastMidpoint.x));
						currentY = lastTouchY - ((scale - 1) * (scrollY + lastMidpoint.y) - (currentMidpoint.y - lastMidpoint.y));
						lastMidpoint = currentMidpoint;
					}
				}
				dx = (int) (lastTouchX - currentX);
				dy = (int) (lastTouchY - currentY);
				lastTouchX = currentX;
				lastTouchY = currentY;
				scrollBy(dx, dy);
				break;

			// First finger down (clears out state)
			case MotionEvent.ACTION_DOWN:
				// A new gesture stops any running fling and re-anchors the drag at the first
				// finger.
				pointerCount = 0;
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}

				lastTouchX = currentX;
				lastTouchY = currentY;

				updateEdgeFlags();

				break;
			// Second finger down
			case MotionEvent.ACTION_POINTER_DOWN:
				pointerCount++;
				lastSpan = getSpan(event);
				lastMidpoint = getMidpoint(event);
				break;

			// Second or more finger release
			case MotionEvent.ACTION_POINTER_UP:
				pointerCount--;
				// When the last extra finger lifts, the drag re-anchors on whichever of pointers 0
				// and 1 stays down, so the next move does not jump.
				if (pointerCount > 0) {
					lastSpan = getSpan(event);
					lastMidpoint = getMidpoint(event);
				} else {
					lastSpan = 0;
					int remaining = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0 ? 1 : 0;
					lastTouchX = event.getX(remaining);
					lastTouchY = event.getY(remaining);
				}
				break;
			// Last finger release
			case MotionEvent.ACTION_UP:
				pointerCount = 0;
				// Velocity is in pixels per second; it is negated because dragging right lowers
				// scrollX.
				velocityTracker.computeCurrentVelocity(1000);
				int vx = (int) velocityTracker.getXVelocity();
				int vy = (int) velocityTracker.getYVelocity();
				if (Math.abs(vx) > ViewConfiguration.getMinimumFlingVelocity()
						|| Math.abs(vy) > ViewConfiguration.getMinimumFlingVelocity()) {
					fling(-vx, -vy);
				}

				// Return the velocity tracker for reuse
				velocityTracker.recycle();
				velocityTracker = null;

				// overscroll detection
				handleRelease();
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Returns the distance of two fingers touching the screen
	 */
	private float getSpan(MotionEvent event) {
		// Uses pointers pointerCount - 1 and pointerCount, which are indices 0 and 1 when there is
		// one extra finger.
		float x = event.getX(pointerCount - 1) - event.getX(pointerCount);
		float y = event.getY(pointerCount - 1) - event.getY(pointerCount);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Returns the midpoint of two fingers touching the screen
	 */
	private PointF getMidpoint(MotionEvent event) {
		float x = (event.getX(pointerCount - 1) + event.getX(pointerCount)) / 2;
		float y = (event.getY(pointerCount - 1) + event.getY(pointerCount)) / 2;
		return new PointF(x, y);
	}
	

	private boolean handleSingleTouch(MotionEvent event) {

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(event);

		// Basic scrolling and flinging with one finger
		int action = event.getAction();
		float currentX = event.getX();
		float currentY = event.getY();
		int dx, dy;
		// The action is not masked, so multi-pointer actions fall through to default and are
		// ignored.
		switch (action) {

		// Single finger down
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}

			lastTouchX = currentX;
			lastTouchY = currentY;

			// reset edge flags
			updateEdgeFlags();
			break;

		case MotionEvent.ACTION_MOVE:
			dx = (int) (lastTouchX - currentX);
			dy = (int) (lastTouchY - currentY);
			lastTouchX = currentX;
			lastTouchY = currentY;
			scrollBy(dx, dy);
			// overscroll detection
			updateOverscroll(dx);
			break;

		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			int vx = (int) velocityTracker.getXVelocity();
			int vy = (int) velocityTracker.getYVelocity();
			if (Math.abs(vx) > ViewConfiguration.getMinimumFlingVelocity()
					|| Math.abs(vy) > ViewConfiguration.getMinimumFlingVelocity()) {
				fling(-vx, -vy);
			}

			// Return the velocity tracker for reuse
			velocityTracker.recycle();
			velocityTracker = null;

			// overscroll detection
			handleRelease();
			break;
		default:
			break;
		}
		return true;
	}

	private void updateEdgeFlags() {
		atEnd = !canScrollRight();
		atStart = !canScrollLeft();
	}

	private void resetOverscroll() {
		atEnd = false;
		atStart = false;
		overscrollOffset = 0;
	}

	private void handleRelease() {
		// Both the edge flag and the distance must hold. The finally block resets the state even
		// if a callback throws.
		try {
			if (atEnd && overscrollOffset > flingThreshold) {
				onOverscrollEnd();
			} else if (atStart && -overscrollOffset > flingThreshold) {
				onOverscrollStart();
			}
		} finally {
			resetOverscroll();
		}
	}

	protected void onScaleChanged(float scale) {
		// Do nothing by default
	}

	protected boolean onOverscrollEnd() {
		return false;
	}

	protected boolean onOverscrollStart() {
		return false;
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getContentWidth();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getContentHeight();
	}

	@Override
	public void computeScroll() {
		// While a fling runs, each frame moves the scroll and requests another frame until the
		// Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void fling(int vx, int vy) {
		// The fling bounds span the full content size; scrollTo then clamps each position to the
		// content size minus one.
		scroller.fling(scrollX, scrollY, vx, vy, 0, getContentWidth(), 0, getContentHeight());
		invalidate();
	}

	@Override
	public void scrollBy(int dx, int dy) {
		scrollTo(scrollX + dx, scrollY + dy);
	}

	@Override
	public void scrollTo(int x, int y) {
		int oldX = scrollX;
		int oldY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();
		// Redraws only when the position changed after clamping.
		if (scrollX != oldX || scrollY != oldY) {
			postInvalidate();
		}
	}

	protected void clampScroll() {
		int contentWidth = getContentWidth();
		int contentHeight = getContentHeight();
		// The upper bound is checked before the lower, so empty content (size 0) first gives -1
		// and then 0, while width 500 and x 600 give 499.
		if (scrollX >= contentWidth) {
			scrollX = contentWidth - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollY >= contentHeight) {
			scrollY = contentHeight - 1;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	public boolean canScrollLeft() {
		return scrollX > 0;
	}

	public boolean canScrollRight() {
		return scrollX < getContentWidth() - 1;
	}

	public boolean canScrollUp() {
		return scrollY > 0;
	}

	public boolean canScrollDown() {
		return scrollY < getContentHeight() - 1;
	}
	
	/**
	 * Lets the subclass veto a pinch scale factor (new span over previous span); a refusal turns
	 * the gesture into a pan.
	 */
	protected abstract boolean canScale(float scale);


	public abstract int getContentHeight();


	public abstract int getContentWidth();

	public abstract boolean isMultiTouchEnabled();
}

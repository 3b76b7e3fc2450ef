/*
 * Finger-drawing view. Each active pointer id has a TouchPoint, the last position it drew to, and
 * a Graphic: a PointerGraphic dot that follows the finger and is removed on lift, or a PathGraphic
 * stroke, depending on the DrawingTool's pointer mode. graphics lists live graphics in drawing
 * order. When a pointer lifts, its path is drawn into the offscreen buffer if bufferCanvas exists,
 * and onDraw composites that buffer with the live graphics. Touches invalidate only the small
 * rectangles they touch. SketchDelegate hears every down and up, and the buffer and graphics
 * survive in the saved Bundle.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.teltetix.graphics.Graphic;
import com.teltetix.graphics.PathGraphic;
import com.teltetix.graphics.PointerGraphic;
import com.teltetix.graphics.TouchPoint;
import com.teltetix.logging.AppLog;

import java.util.ArrayList;

public class SketchView extends View {
	/**
	 * Last position of each active pointer, used as the start of the next dirty segment; it has
	 * the same keys as graphicsByPointerId.
	 */
	private final SparseArray pointsByPointerId = new SparseArray(); 
	private final SparseArray graphicsByPointerId = new SparseArray(); 
	/**
	 * Graphics drawn by onDraw in this order, later ones on top: live pointer dots and paths not
	 * yet drawn into the buffer.
	 */
	private final ArrayList graphics = new ArrayList();
	private Canvas bufferCanvas;
	/**
	 * Offscreen bitmap of committed strokes; onDraw uses it only when it is non-null.
	 */
	private Bitmap buffer;
	private Paint defaultPaint;
	private SketchDelegate delegate;
	private DrawingTool drawingToolDelegate;
	public SketchView(Context context) {
		super(context);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public SketchView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public SketchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	/**
	 * Invalidates the square of side 2r around the point, with coordinates truncated to int; for
	 * x=50, y=40, r=10 that is Rect(40,30,60,50).
	 */
	private void invalidatePoint(float x, float y, float radiusInsideView) {
		RectF dirtyRect = new RectF(x - radiusInsideView, y - radiusInsideView,
				x + radiusInsideView, y + radiusInsideView);
		invalidate(new Rect((int) dirtyRect.left, (int) dirtyRect.top,
				(int) dirtyRect.right, (int) dirtyRect.bottom));
	}
	/**
	 * Invalidates the segment's bounding box widened by half the stroke width. Example: (10.2,5.7)
	 * to (20.5,3.1) with stroke 5 floors and ceils to (10,3,21,6), and inset by -ceil(2.5) = -3
	 * gives (7,0,24,9).
	 */
	private void invalidateSegment(float x1, float y1, float x2, float y2) {
		Paint p = getCurrentPaint();
		Rect dirtyRect = new Rect((int) FloatMath.floor(Math.min(x1, x2)),
				(int) FloatMath.floor(Math.min(y1, y2)),
				(int) FloatMath.ceil(Math.max(x1, x2)),
				(int) FloatMath.ceil(Math.max(y1, y2)));
		int radius = (int) FloatMath.ceil(p.getStrokeWidth() / 2);
		dirtyRect.inset(-radius, -radius);
		invalidate(dirtyRect);
	}
	
	/**
	 * Handles the pointer named by the action index, which for ACTION_UP is the last remaining
	 * finger.
	 */
	private void onPointerUp(MotionEvent event) {
		int pointerId = event.getPointerId(event.getActionIndex());
		int pointerIndex = event.findPointerIndex(pointerId);
		if (pointerIndex >= 0) {
			Graphic g = (Graphic) graphicsByPointerId.get(pointerId);
	    	TouchPoint t = (TouchPoint)pointsByPointerId.get(pointerId);
			float x = event.getX(pointerIndex);
			float y = event.getY(pointerIndex);			
			AppLog.debug("SketchView", "onPointerUp: x:" + x + ", y:" + y + ", id:" + pointerId);
			if (g instanceof PointerGraphic) {
				PointerGraphic p = (PointerGraphic) g;
				// The dot's last area is invalidated so it disappears from the screen.
				invalidatePoint(p.getX(), p.getY(), p.getRadius());
				graphics.remove(g);
			} else if (g instanceof PathGraphic) {
				((PathGraphic) g).addPoint(x, y);
				if (null != bufferCanvas) { // commit the path once the buffer canvas exists
					g.draw(bufferCanvas);
					graphics.remove(g);
				}
				invalidateSegment(t.x, t.y, x, y);
			}
			// Moves the TouchPoint far outside the view before it is dropped from the map.
			t.x = t.y = -1000000f;
			pointsByPointerId.delete(pointerId);
			graphicsByPointerId.delete(pointerId);
            if(delegate!=null){
            	delegate.onPointerUp(this, event);
            }
		}
	}
	/**
	 * ACTION_MOVE carries every pointer at once, so each tracked pointer is updated. Batched
	 * historical samples are replayed in order, and each small segment is invalidated from the
	 * previous sample.
	 */
	private void onPointerMove(MotionEvent event) {
		int historySize = event.getHistorySize();
		AppLog.debug("SketchView","onPointerMove: historySize:" + historySize);
		for (int i = 0; i < pointsByPointerId.size(); i++) {
			int pointerId = pointsByPointerId.keyAt(i);
			int pointerIndex = event.findPointerIndex(pointerId);
			if (pointerIndex >= 0) {
				Graphic g = (Graphic) graphicsByPointerId.get(pointerId);
				TouchPoint t = (TouchPoint) pointsByPointerId.get(pointerId);
				float x = event.getX(pointerIndex);
				float y = event.getY(pointerIndex);	
				if (g instanceof PointerGraphic) {
					PointerGraphic p = (PointerGraphic) g;
					// Both the old and the new position are invalidated, so the dot is erased
					// where it was and drawn where it is.
					invalidatePoint(p.getX(), p.getY(), p.getRadius());
					p.setX(x);
					p.setY(y);
					invalidatePoint(p.getX(), p.getY(), p.getRadius());
				} else if (g instanceof PathGraphic) {
					PathGraphic p = (PathGraphic) g;
					for (int j = 0; j < historySize; j++) {
						x = event.getHistoricalX(pointerIndex, j);
						y = event.getHistoricalY(pointerIndex, j);
						p.addPoint(x, y);
						invalidateSegment(t.x, t.y, x, y);
						t.x = x;
						t.y = y;
					}
					p.addPoint(x, y);
					invalidateSegment(t.x, t.y, x, y);
				}
				t.x = x;
				t.y = y;
				AppLog.debug("SketchView","onPointerMove: x:" + x + ", y:" + y + ", id:" + pointerId);
			}
		}
	}
	/**
	 * Starts a graphic for the pointer that just went down; an existing TouchPoint for the same id
	 * is reused.
	 */
	private void onPointerDown(MotionEvent event) {
		int pointerIndex = event.getActionIndex();
		int pointerId = event.getPointerId(pointerIndex);
		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);
		AppLog.debug("SketchView","getCurrentPaint.getColor():" + getCurrentPaint().getColor());
		TouchPoint t = (TouchPoint) pointsByPointerId.get(pointerId);		
		if (null == t) {
			t = new TouchPoint(x, y);
			pointsByPointerId.put(pointerId,t);
		} else {
			t.x = x;
			t.y = y;
		}
		Graphic g;
		if (usesPointerTool()) {
			// Pointer dots have radius 10 in the current paint.
			g = new PointerGraphic(getCurrentPaint(), 10);
			((PointerGraphic) g).setX(x);
			((PointerGraphic) g).setY(y);
		} else {
			g = new PathGraphic(x, y, getCurrentPaint());
		}
		graphicsByPointerId.put(pointerId, g);
		// Appended last, so the newest graphic draws above earlier ones.
		graphics.add(g);		
        if(delegate!=null){
        	delegate.onPointerDown(this, event);;
        }
		AppLog.debug("SketchView","onPointerDown: x:" + x + ", y:" + y + ", id:" + pointerId);
	}
	
	/**
	 * Without a DrawingTool every touch draws a path.
	 */
	private boolean usesPointerTool(){
		boolean result = false;
		if(drawingToolDelegate !=null){
			result = drawingToolDelegate.isPointerMode();
		}
		return result;
	}
	private void releaseBuffer(){
		if (null != buffer) {
			buffer.recycle();
			buffer = null;
		}
		bufferCanvas = null;
	}
	/**
	 * Without a DrawingTool a lazily created paint is used: red, 5 px wide, round caps.
	 */
	private Paint getCurrentPaint() {
		Paint result = null;
		if (drawingToolDelegate != null) {
			result = drawingToolDelegate.getPaint();
		} else {
			if (null == defaultPaint) {
				defaultPaint = new Paint();
				defaultPaint.setColor(Color.RED);
				defaultPaint.setStrokeWidth(5f);
				defaultPaint.setStrokeCap(Paint.Cap.ROUND);
			}
			result = defaultPaint;
		}
		
		return result;
	}

	/**
	 * Wipes committed pixels and the graphics list; the per-pointer maps are left as they are.
	 */
	public void clear() {
		if (null != bufferCanvas)
			bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		graphics.clear();
		invalidate();
	}
	/**
	 * Unlike clear, also recycles the buffer so onDraw falls back to drawing graphics directly.
	 */
	public void reset() {
		releaseBuffer();
		clear();
	}
	@Override
	public void buildDrawingCache(boolean autoScale) {
		super.buildDrawingCache(autoScale);
	}
	public SketchDelegate getDelegate() {
		return delegate;
	}
	@Override
	public Bitmap getDrawingCache() {
		return super.getDrawingCache();
	}
	public DrawingTool getDrawingToolDelegate() {
		return drawingToolDelegate;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// With a buffer, graphics whose paint has a PorterDuffXfermode are drawn into the buffer
		// so they blend with committed pixels. The buffer is then copied within the clip, and the
		// other graphics are drawn on top. Without a buffer, every graphic is drawn straight to
		// the canvas.
		if (null != buffer) {
			for (Graphic g : (ArrayList<Graphic>) graphics) {
				Xfermode mode = g.getPaint().getXfermode();
				if (null != mode && mode instanceof PorterDuffXfermode) {
					g.draw(bufferCanvas);
				}
			}
			// getClipBounds returns false for an empty clip, and nothing is copied.
			if (canvas.getClipBounds(clipRect)) {
				canvas.drawBitmap(buffer, clipRect, clipRect, null);
			}
			for (Graphic g : (ArrayList<Graphic>) graphics) {
				Xfermode mode = g.getPaint().getXfermode();
				if (null == mode || !(mode instanceof PorterDuffXfermode))
					g.draw(canvas);
			}
		} else {
			for (Graphic g : (ArrayList<Graphic>) graphics) {
				g.draw(canvas);
			}
		}
	}
	private final Rect clipRect = new Rect();;
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Any state that is not a Bundle from onSaveInstanceState restores the superclass with
		// null.
		if (state == null || !(state instanceof Bundle)) {
			super.onRestoreInstanceState(null);
		} else {
			Bundle bundle = (Bundle) state;
			Parcelable superState = bundle.getParcelable("super_view_state");
			// Keys must match those written in onSaveInstanceState.
			buffer = bundle.getParcelable("bitmap");
			ArrayList restoredGraphics = bundle
					.getParcelableArrayList("orderedGraphics");
			if (null != restoredGraphics) {
				graphics.clear();
				graphics.addAll(restoredGraphics);
			}
			super.onRestoreInstanceState(superState);
		}
	}
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		Bundle bundle = new Bundle();
		bundle.putParcelable("super_view_state", superState);
		bundle.putParcelable("bitmap", buffer);
		// Saves a copy, so later edits to graphics do not change the saved state.
		bundle.putParcelableArrayList("orderedGraphics", new ArrayList(
				graphics));
		return bundle;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Any size change drops the offscreen buffer and its canvas.
		releaseBuffer();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops ancestors such as a pager from intercepting, so drags draw instead of scrolling.
		getParent().requestDisallowInterceptTouchEvent(true);
		AppLog.debug("SketchView", "event.getActionMasked():"+event.getActionMasked()+" event.getPointerCount():"+event.getPointerCount());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDown(event);
			break;
        case MotionEvent.ACTION_MOVE:
        	onPointerMove(event);
			break;
	    case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			onPointerUp(event);
			break;

        }
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setDelegate(SketchDelegate delegate) {
		this.delegate = delegate;
	}

	public void setDrawingToolDelegate(DrawingTool drawingToolDelegate) {
		this.drawingToolDelegate = drawingToolDelegate;
	}

}

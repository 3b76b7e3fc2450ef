/*
 * Base view that keeps its own scroll offsets and turns touch input into panning, flinging and
 * pinch zoom. onTouchEvent picks a multi-touch or single-touch handler by API level. Both handlers
 * track velocity for a fling on release and pan through scrollBy. scrollBy goes through scrollTo,
 * which clamps the offsets to the subclass's ranges and posts a redraw only when they moved.
 * Flings run on a Scroller that computeScroll advances on each draw, and subclasses supply the
 * ranges and the zoomTo response.
 */
package com.lanrobex.sdk.view.excel.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Common ancestor to all scroll views.
 * Handles touch screen navigation and scroll bar position setup.
 */
public abstract class ScrollView extends View {
	
	/**
	 * Minimum finger spacing, in pixels, for a pinch to count as a zoom.
	 */
	private static final float THRESHOLD = 10.0f;
	/**
	 * Last touch point: each move scrolls by the distance from here, then moves this point to the
	 * current position.
	 */
	private float startX;
	private float startY;
	
	/**
	 * Velocity tracker used for fling.
	 */
	private VelocityTracker velocityTracker = null;
	
	/**
	 * The Scroller instance
	 */
	private Scroller scroller;
	
	/**
	 * When true, onSizeChanged keeps the default 20x20 usable size.
	 */
	public boolean noTouchScreen;
	
	// Multi-touch support, for zooming
	
	private int pointerCount;
	/**
	 * Finger spacing when the extra pointer went down; later spacings are divided by it to get the
	 * zoom.
	 */
	private float pinchSpan;
	/**
	 * Midpoint at the start of the pinch, passed unchanged to every zoomTo call during that pinch.
	 */
	private PointF pinchCenter;
	/**
	 * Base factor adopted when a pinch starts with the fingers more than THRESHOLD apart.
	 */
	protected int zoomStep = 75;
	int zoomFactor = 1;
	
	 // Available height and width
	public int viewHeight;
	/**
	 * Usable size: 5 pixels less than the view on touch devices, and 20 until the first size
	 * change.
	 */
	public int viewWidth;
	
	// Scroll values, zero based
	public int scrollX;
	/**
	 * clampScroll keeps both offsets between 0 and range - 1.
	 */
	public int scrollY;
	
	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scroller = new Scroller(context);
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo ci = am.getDeviceConfigurationInfo();
		noTouchScreen = ci.reqTouchScreen == Configuration.TOUCHSCREEN_NOTOUCH;
		
		viewWidth = 20;
		viewHeight = 20;
		
		setVerticalScrollBarEnabled(true);
		setHorizontalScrollBarEnabled(true);
		
	}
	
	/**
	 * Multi-touch supported event handling
	 */
	private boolean handleMultiTouch(final MotionEvent event)
	{
		// Make sure we track velocity
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
        velocityTracker.addMovement(event);
        
       	final int action = event.getAction();
       	final float zoomThreshold = THRESHOLD;

        // Only pointer 0 drives panning, so a one-finger drag follows the first finger.
        final float mX = event.getX(0);
        final float mY = event.getY(0);
        
        // Masking strips the pointer-index bits, so secondary pointer events match their base
        // action codes.
        switch (action & MotionEvent.ACTION_MASK)
        {
	        case MotionEvent.ACTION_DOWN:
	        	// Signal that we're not pinching any more
	        	pointerCount = 0;
	        	
	        	// Stop any animation
	            if (!scroller.isFinished()) {
	            	scroller.abortAnimation();
	            }
	        	
	        	// Track motion distance
	        	startX = mX;
	        	startY = mY;
	        
	    		break;
	        	
	        case MotionEvent.ACTION_MOVE:
	        	// A pointerCount of 0 means a one-finger drag that pans; otherwise the move is
	        	// handled as a pinch.
	        	if (pointerCount == 0)
	        	{
		        	// The delta is old minus new: dragging 30 pixels right gives dX = -30, which
		        	// lowers scrollX by 30 so the content follows the finger.
		        	final float dX = startX - mX;
		        	final float dY = startY - mY;
		        	startX = mX;
		        	startY = mY;
		        	scrollBy((int) dX, (int) dY);
	        	}
	        	else
	        	{
	        		final float span = pinchSpacing(event);
	        		if (span >= zoomThreshold)
	        		{
	                    // New zoom is current spacing / starting spacing * zoomFactor. Example:
	                    // fingers starting 200 pixels apart with zoomFactor 75 and spreading to
	                    // 300 give zoomTo(112, ...).
	                    zoomTo(((int)(span / pinchSpan * zoomFactor)),
	                    	   (int) pinchCenter.x, (int) pinchCenter.y);
	        		}
	        	}
	        	
	        	break;
	        	
	        case MotionEvent.ACTION_UP:
	        	pointerCount = 0;
	        	
                // Velocity is measured per second (1000 ms). If either axis exceeds the platform
                // minimum, the view flings in the opposite direction, matching the inverted drag
                // deltas.
                final VelocityTracker tracker = velocityTracker;
                tracker.computeCurrentVelocity(1000);
                int xV = (int) tracker.getXVelocity();
                int yV = (int) tracker.getYVelocity();
                
                if ((Math.abs(xV) > ViewConfiguration.getMinimumFlingVelocity()) ||
                		(Math.abs(yV) > ViewConfiguration.getMinimumFlingVelocity())) {
                	fling(-xV, -yV);
                }
                
                // The tracker is released so the next gesture obtains a fresh one in the null
                // check above.
                velocityTracker.recycle();
                velocityTracker = null;
	        
	        	break;
	        	
	        case MotionEvent.ACTION_POINTER_DOWN:
	        	pointerCount++;
	        	
	        	// Spacing and midpoint are measured between pointers 0 and 1, whichever fingers
	        	// those are.
	        	pinchSpan = pinchSpacing(event);
	        	// If the fingers start closer than THRESHOLD, the previous zoomFactor is kept.
	        	if (pinchSpan > zoomThreshold)
	        	{
	        		zoomFactor = zoomStep;
	        	}
	        	pinchCenter = pinchMidpoint(event);
	        	
	        	break;
	        	
	        case MotionEvent.ACTION_POINTER_UP:
	        	// pointerCount counts only extra fingers, so reaching 0 means one finger remains.
	        	pointerCount--;
	        	if (pointerCount > 0)
	        	{
		        	pinchSpan = pinchSpacing(event);
		        	pinchSpan = pinchSpacing(event);
	        	}
	        	else
	        	{
	        		pinchSpan = 0;
	        		// The lifting pointer's index comes from the action bits. Panning then resumes
	        		// from the other of pointers 0 and 1, so the view does not jump to where the
	        		// lifted finger was.
	        		final int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	        		startX = event.getX(upIndex == 0 ? 1 : 0);
	        		startY = event.getY(upIndex == 0 ? 1 : 0);
	        	}
	        	
	        	break;
        }
        
		return true;
	}
	
    /**
     * Calculates the spacing between two finger points.
     * 
     * @param event The motion event
     */
    private float pinchSpacing(final MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, so the event must carry at least two
        // pointers. Fingers at (0,0) and (30,40) give 50.
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
	
	/**
     * Calculates the midpoint between the two fingers.
     * 
     * @param event The motion event
     */
    private PointF pinchMidpoint(final MotionEvent event) {
		final float x = (event.getX(0) + event.getX(1)) / 2;
        final float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }
	
    /**
     * Starts a fling. Values are pixels-per-second.
     */
    public void fling(final int velocityX, final int velocityY)
    {
        // The fling starts from the current offsets and is bounded to 0..range on each axis.
        // invalidate triggers computeScroll, which advances it frame by frame.
        scroller.fling(scrollX, scrollY, velocityX, velocityY, 0,
                        getHorizontalRange(), 0, getVerticalRange());
        invalidate();
    }
    
	/**
	 * Support for scroll bars and fine positioning
	 */
	@Override
    protected int computeHorizontalScrollOffset() {
		// Scroll bars read the view's own offsets and ranges rather than View's built-in scroll
		// state.
		return scrollX;
    }
	
	@Override
    protected int computeHorizontalScrollRange() {
		return getHorizontalRange();
    }
	
	
	/**
	 * Single-touch event handling, which can also handle fling and panning.
	 * 
	 * @param event the MotionEvent
	 * @return true, because nobody else will process it
	 */
	private boolean handleSingleTouch(final MotionEvent event)
	{
	    // Make sure we track velocity
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        
		final int action = event.getAction();
		final float mX = event.getX();
		final float mY = event.getY();
		
		switch (action)
		{
    		case MotionEvent.ACTION_DOWN:
    			// Stop any animation
                if (!scroller.isFinished()) {
                	scroller.abortAnimation();
                }
                
                // Track motion distance
                startX = mX;
                startY = mY;
    			
    			break;
    		
    		case MotionEvent.ACTION_MOVE:
    			final float dX = startX - mX;
            	final float dY = startY - mY;
            	startX = mX;
            	startY = mY;
            	scrollBy((int) dX, (int) dY);
            	
            	break;
    		
    		case MotionEvent.ACTION_UP:
    		
	            final VelocityTracker tracker = velocityTracker;
	            tracker.computeCurrentVelocity(1000);
	            int xV = (int) tracker.getXVelocity();
	            int yV = (int) tracker.getYVelocity();
	            
	            if ((Math.abs(xV) > ViewConfiguration.getMinimumFlingVelocity()) ||
	            		(Math.abs(yV) > ViewConfiguration.getMinimumFlingVelocity())) {
	            	fling(-xV, -yV);
	            }
	            
	            velocityTracker.recycle();
	            velocityTracker = null;
    		
    			break;
		}
		
		return true;
	}
	
	/**
	 * Called when a zoom action requested
	 * 
	 * @param span the span
	 * @param x the x content
	 * @param y the y content
	 */
	public abstract void zoomTo(int span, int x, int y);
	
	/**
	 * compute fling
	 */
	@Override
	public void computeScroll()
	{
	    // While the Scroller is still running, each draw moves to its current position and posts
	    // another redraw, which keeps the fling animating until it ends.
	    if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate(); 
        }
	}
	
	@Override
    protected int computeVerticalScrollOffset() {
		return scrollY;
    }
	
	@Override
    protected int computeVerticalScrollRange() {
		return getVerticalRange();
    }
	
	/**
	 * Horizontal scroll range
	 */
	public abstract int getHorizontalRange();
	
	/**
	 * Vertical scroll range
	 */
	public abstract int getVerticalRange();
	
	public boolean canScrollDown(){
        // The last reachable offset is range - 1, which matches clampScroll.
        return (scrollY < getVerticalRange()-1);
    }
	
	public boolean canScrollLeft(){
        return (scrollX > 0);
    }
	
	public boolean canScrollRight(){
        return (scrollX < getHorizontalRange()-1);
    }
	
	public boolean canScrollUp(){
        return (scrollY > 0);
    }
	
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		final int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int measuredWidth;
		int measuredHeight;
		
		// EXACTLY and AT_MOST specs both take the parent's size; only UNSPECIFIED falls back to 20
		// pixels.
		if (specWidthMode == MeasureSpec.UNSPECIFIED)
		{
			measuredWidth = 20;
		}
		else
		{
			measuredWidth = specWidthSize;
		}
		
		if (specHeightMode == MeasureSpec.UNSPECIFIED)
		{
			measuredHeight = 20;
		}
		else
		{
			measuredHeight = specHeightSize;
		}
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	@Override
	protected void onSizeChanged(final int width, final int height, final int oldw, final int oldh)
	{
		super.onSizeChanged(width, height, oldw, oldh);
		
		if (!noTouchScreen)
		{
			viewWidth = width - 5;
			viewHeight = height - 5;
		}
	}
	
	/**
	 * Multi-touch handling is used above API level 4
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Devices above API level 4 get multi-touch handling with pinch zoom; older ones get pan
		// and fling only.
		return Build.VERSION.SDK_INT > 4 ? handleMultiTouch(event) : handleSingleTouch(event);
	}
	
	public boolean hasHorizontalOverflow()
	{
		return getHorizontalRange() > 0;
	}

	public boolean hasVerticalOverflow()
	{
		return getVerticalRange() > 0;
	}
	
	/**
	 * Keeps the current scroll positions constrained within
	 * the current range and above zero.
	 */
	protected void clampScroll()
	{	
		// The upper bound is applied first and zero last, so a range of 0 or less always ends at
		// offset 0. Example: with range 0, scrollX 5 becomes -1 and then 0.
		final int hR = getHorizontalRange();
		if (scrollX >= hR)
		{
			scrollX = hR - 1;
		}
		
		final int vR = getVerticalRange();
		if (scrollY >= vR)
		{
			scrollY = vR - 1;
		}
		
		// Cannot scroll past zero
		if (scrollX < 0)
		{
			scrollX = 0;
		}
		
		if (scrollY < 0)
		{
			scrollY = 0;
		}
	}
	
	@Override
	public void scrollBy(final int x, final int y)
	{
		scrollTo(scrollX + x, scrollY + y);
	}
	
	@Override
	public void scrollTo(final int x, final int y)
	{
		final int origX = scrollX;
		final int origY = scrollY;
		
		scrollX = x;
		scrollY = y;
		
		clampScroll();
		
		// Do we need to trigger a redraw?
		if (scrollX != origX || scrollY != origY)
		{
			postInvalidate();
		}
	}
}

package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teltetix.logging.AppLog;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * A ViewPager that leaves the rest of a gesture to a zoomed photo, which pans under the finger;
 * on a photo that is not zoomed a swipe turns the page.
 */
public class IosLikeViewPager extends ViewPager{
	private boolean handled;
	public IosLikeViewPager(Context context) {
		super(context);		
	}
	
	public IosLikeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		handled = super.dispatchTouchEvent(ev);
		AppLog.debug("IosLikeViewPager", "handled:" + (handled?"YES":"NO"));
		return handled;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		AppLog.debug("IosLikeViewPager", "onInterceptTouchEvent:" + event);
		// The photo view takes every event, so whether it handled them can't tell a pan from a
		// swipe; canScroll asks the photo instead.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if(v instanceof ImageViewTouch)
		{
			return ((ImageViewTouch) v).canScroll();
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

}

package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.teltetix.logging.AppLog;

/**
 * A ViewPager that stops intercepting the rest of a gesture once a child has handled its events.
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
		// ACTION_DOWN always goes through, so a new gesture can still start paging.
		if(event.getAction() != MotionEvent.ACTION_DOWN)
		{
			if(handled)
			{
				return false;
			}

		}	
		
		return super.onInterceptTouchEvent(event);
	}

}

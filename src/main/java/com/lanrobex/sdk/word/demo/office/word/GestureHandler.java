/*
 * Base class that turns raw touch events on an OliveWordView into gestures. handleTouch sends
 * single-pointer events to the subclass's onTouchEvent and keeps a pending long-press task in step
 * with them, cancelling it once the finger moves past tapSlop from the recorded down point. Events
 * with two or more pointers drive a pinch zoom instead: the distance between the fingers sets a
 * scale, which is reported to the layout and applied as its zoom when a pointer lifts. Subclasses
 * supply menu updates, activation and key handling.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;

import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.view.OliveWordView;

import java.util.TimerTask;

public abstract class GestureHandler {
	protected OliveWordView view;
	boolean editable;

	protected abstract void updateMenu(Menu menu);
	protected abstract boolean onTouchEvent(MotionEvent event);
	public abstract void setActive(boolean flag);
	public abstract boolean onKeyEvent(int i, KeyEvent event);

	public void onReset() {
	}
	public void setEnabled(boolean flag) {
		enabled = flag;
	}

	public final boolean handleTouch(MotionEvent event) {
		WordView layout;
		boolean flag = true;
		// The single-pointer path runs when the handler is disabled, on SDK level 4 or lower, or
		// when only one pointer is down.
		if(!enabled || Build.VERSION.SDK_INT <= 4 || event.getPointerCount() == 1)
		{
			if(event.getAction() == 0)
				gestureBlocked = false;
			if(!gestureBlocked) {
				flag = onTouchEvent(event);
				if(event.getAction() == 0) {
					// Only when the subclass did not consume the down event is a pending long
					// press cancelled and the down point stored for the slop test.
					if(!flag) {
						layout = view.layout;
						if(longPressTask != null) {
							longPressTask.cancel();
						}
						downX = (int)event.getX();
						downY = (int)event.getY();
					}
				} else if(event.getAction() == 2) {
					// Moving farther than the tap slop cancels the pending long press
					if(longPressTask != null)
						if((int)(Math.abs(event.getX() - (float)downX) + Math.abs(event.getY() - (float)downY)) > tapSlop) {
							// The distance is Manhattan: a move 6 px across and 7 px down sums to
							// 13, which passes the default tapSlop of 10.
							longPressTask.cancel();
							longPressTask = null;
						}
				} else {
					if(longPressTask != null) {
						longPressTask.cancel();
						longPressTask = null;
					}
				}
			}
		} else if(event.getPointerCount() >= 2) {
			// Two-finger pinch zoom
			ScaleListener scalelistener = view.layout;
			if(longPressTask != null)
				longPressTask.cancel();
			float f = event.getX(0);
			float f1 = event.getY(0);
			float f2 = event.getX(1);
			float f3 = event.getY(1);
			int i;
			int j;
			layout = view.layout;
			if(android.os.Build.VERSION.SDK_INT >= 8)
			{
				i = MotionEventCompat.getActionMasked(event);
			} else
			{
				i = event.getAction();
				// Keeping the low 8 bits strips the pointer index from the action, so this gives
				// the same code as getActionMasked.
				j = 255;
				i &= j;
			}
			// 5: second pointer down, 2: move, 6: pointer up
			if(i == 5)
			{
				zooming = true;
				scalelistener.onScaleEnd();
				startSpan = Math.sqrt((f - f2) * (f - f2) + (f1 - f3) * (f1 - f3));
				// A pinch lifted before it moves sets the zoom it started from.
				scale = layout.getZoom();
			}
			if(i == 2)
			{
				layout.stopBlink();
				// Each 500 px of change in span adds 1.0 to the current zoom: with startSpan 200,
				// span 450 and zoom 1.0 the scale is 1.5, then it is clamped to the range 0.3 to
				// 2.0.
				scale = (Math.sqrt((f - f2) * (f - f2) + (f1 - f3) * (f1 - f3)) - startSpan) / 500D + layout.getZoom();
				if(scale < 0.29999999999999999D)
					scale = 0.29999999999999999D;
				else
				if(scale > 2D)
					scale = 2D;
				// Moves only report the scale; the layout zoom stays fixed until a pointer goes
				// up, so every move is measured against the same base zoom.
				scalelistener.onScaleChanged(scale);
			}
			if(i == 6)
			{
				scalelistener.onScaleBegin();
				layout.setZoom((float)scale);
			}
		}
		return flag;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public GestureHandler(OliveWordView layout, boolean isContinue) {
		startSpan = -1D;
		enabled = true;
		gestureBlocked = false;
		scrollSlop = 30;
		tapSlop = 10;
		longPressTask = null;
		menu = null;
		view = layout;
		editable = isContinue;
	}

	public boolean isEditable() {
		return editable;
	}

	public void clearMenu() {
		menu = null;
	}

	public void clearLongPress() {
		longPressTask = null;
	}

	public void applyDensity(float f) {
		// Multiplies 15 and 5 by f/72: f = 144 gives 30 and 10, the constructor defaults, and the
		// int casts truncate, so f = 10 gives a tapSlop of 0.
		scrollSlop = (int)((f * 15F) / 72.0);
		tapSlop = (int)((f * 5F) / 72.0);
	}

	private double spanOffset;
	private boolean zooming;
	private boolean enabled;
	protected int scrollSlop;
	protected int tapSlop;
	private TimerTask longPressTask;
	Menu menu;
	private double scale;
	public int downX;
	public int downY;
	private double startSpan;
	private boolean gestureBlocked;
	private static final int SCROLL_DP = 15;
	private static final int TAP_DP = 5;
	/**
	 * An unknown id is ignored. For an item with a submenu, its direct children get the same
	 * visibility and are enabled to match, while the parent item only has its visibility changed.
	 */
	public static void setItemVisible(Menu menu, int id, boolean visible) {
		MenuItem item = menu.findItem(id);
		if (item != null) {
			item.setVisible(visible);
			if (item.hasSubMenu()) {
				SubMenu sub = item.getSubMenu();
				int size = sub.size();
				for (int i = 0; i < size; i++) {
					MenuItem item2 = sub.getItem(i);
					item2.setVisible(visible);
					item2.setEnabled(visible);
				}
			}
		}
	}
}

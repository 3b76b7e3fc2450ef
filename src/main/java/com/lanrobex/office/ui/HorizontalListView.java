/*
 * Shows adapter items side by side in one row that scrolls horizontally. It creates only the item
 * views that overlap the visible width and recycles those that leave it. Touch events reach the
 * children first and then a gesture detector; drags change currentX directly, flings drive a
 * Scroller, and both end in requestLayout. Each onLayout pass clamps currentX to 0..maxScrollX,
 * turns the change since lastX into dx, drops off-screen children, fills gaps from the adapter on
 * both sides, shifts the children by dx and repaints the selected item's background. Adapter data
 * changes set a flag so the next layout rebuilds the children at the same scroll offset.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView {
	protected ListAdapter adapter;
	public boolean enabled = true;
	/**
	 * Adapter position of the next item to append on the right, one past the last attached child.
	 */
	private int rightIndex = 0;
	/**
	 * Largest allowed currentX; stays at Integer.MAX_VALUE until fillRight measures the last
	 * adapter item.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	/**
	 * Left x coordinate of the first attached child, moved by dx in positionChildren and by child
	 * widths as children are added or dropped on the left.
	 */
	private int leftEdge = 0;
	/**
	 * Detached item views, handed back to the adapter as convertView by fillRight and fillLeft.
	 */
	private Queue recycledViews;
	boolean dataChanged = false;
	private int selectedPosition = 0;
	private DataSetObserver dataSetObserver = new DataSetObserver() {
		// Only marks the data as changed; onLayout does the rebuild during the layout pass and
		// keeps the scroll offset.
		@Override
		public void onChanged() {
			synchronized (HorizontalListView.this) {
				HorizontalListView.this.dataChanged = true;
			}
			HorizontalListView.this.invalidate();
			HorizontalListView.this.requestLayout();
		}

		// Drops all children and resets the scroll to the start.
		@Override
		public void onInvalidated() {
			HorizontalListView.this.clearViews();
			HorizontalListView.this.invalidate();
			HorizontalListView.this.requestLayout();
		}
	};

	// implement a simple gesture listener to detect clicks and flings
	private android.view.GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		// Compares the event's raw screen coordinates with the child's on-screen bounds, so the
		// result does not depend on where this view sits in the window.
		private boolean isTouchInside(MotionEvent ev, View c) {
			Rect r = new Rect();
			int[] location = new int[2];
			// Get the x, y location and store it in the location[] array
			// location[0] = x, location[1] = y.
			c.getLocationOnScreen(location);
			// Initialize the Rect with the bounds of the view.
			r.set(location[0], location[1], location[0] + c.getWidth(),
					location[1] + c.getHeight());
			return r.contains((int) ev.getRawX(), (int) ev.getRawY());
		}

		// Returning true from onDown lets the detector go on to report scrolls, flings and taps;
		// it also halts a running fling.
		@Override
		public boolean onDown(MotionEvent e) {
			return HorizontalListView.this.stopScroll(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return HorizontalListView.this.flingScroll(e1, e2, velocityX,
					velocityY);
		}

		// Child i maps to adapter position firstIndex + 1 + i, because firstIndex is the item just
		// left of the first child.
		@Override
		public void onLongPress(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isTouchInside(e, child)) {
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(
								HorizontalListView.this, child, firstIndex
										+ 1 + i, adapter
										.getItemId(i + (firstIndex + 1)));
					}
					break;
				}
			}
		}

		// distanceX is positive when the finger moves left, which moves the content toward later
		// items; onLayout clamps the result to the scroll range.
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			synchronized (HorizontalListView.this) {
				currentX += (int) distanceX;
			}
			requestLayout();

			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isTouchInside(e, child)) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(HorizontalListView.this,
								child, firstIndex + 1 + i, adapter
										.getItemId(firstIndex + 1 + i));
					}
					if (onItemSelectedListener != null) {
						onItemSelectedListener.onItemSelected(
								HorizontalListView.this, child, firstIndex + 1
										+ i, adapter
										.getItemId(firstIndex + 1 + i));
					}
					break;
				}
			}
			return true;
		}
	};
	private GestureDetector gestureDetector;
	protected Scroller scroller;
	/**
	 * Scroll offset wanted for the next layout, in pixels from the start of the row.
	 */
	protected int currentX;
	/**
	 * Scroll offset at which the children were last laid out.
	 */
	protected int lastX;
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	/**
	 * Adapter position just left of the first attached child; -1 means the first child is item 0.
	 */
	int firstIndex = -1;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.recycledViews = new LinkedList();
		this.resetState();
	}

	/**
	 * Appends adapter items while the right edge, after the coming shift by dx, still falls short
	 * of the view width. When the last item is added, maxScrollX is set so that its right edge can
	 * reach the view's right side: with lastX 0, rightEdge 500 and width 300 it becomes 200, and
	 * it is floored at 0 when all items fit.
	 */
	private void fillRight(int rightEdge, int dx) {
		while (rightEdge + dx < this.getWidth()
				&& this.rightIndex < this.adapter.getCount()) {
			View child = this.adapter.getView(this.rightIndex,
					(View) this.recycledViews.poll(), this);
			this.addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (this.rightIndex == this.adapter.getCount() - 1) {
				this.maxScrollX = this.lastX + rightEdge - this.getWidth();
			}

			if (this.maxScrollX < 0) {
				this.maxScrollX = 0;
			}

			++this.rightIndex;
		}

	}

	/**
	 * Adds the child without a new layout request, since this runs inside onLayout; viewPos -1
	 * appends and 0 prepends. Children without params fill the parent, and each is measured at
	 * most as large as this view.
	 */
	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(-1, -1);
		}

		this.addViewInLayout(child, viewPos, params, true);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.getHeight(),
				MeasureSpec.AT_MOST);
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.getWidth(),
				MeasureSpec.AT_MOST);
		child.measure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Mirrors fillRight: prepends items while space remains on the left after the shift, and pulls
	 * leftEdge back by each new child's width so positionChildren starts from the new first child.
	 */
	private void fillLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && this.firstIndex >= 0) {
			View child = this.adapter.getView(this.firstIndex,
					(View) this.recycledViews.poll(), this);
			this.addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();

			--this.firstIndex;
			this.leftEdge -= child.getMeasuredWidth();
		}

	}

	/**
	 * Also recreates the Scroller and gesture detector, so any running fling is dropped.
	 */
	private synchronized void resetState() {
		this.firstIndex = -1;
		this.rightIndex = 0;
		this.leftEdge = 0;
		this.lastX = 0;
		this.currentX = 0;
		this.maxScrollX = Integer.MAX_VALUE;
		this.scroller = new Scroller(this.getContext());
		this.gestureDetector = new GestureDetector(this.getContext(),
				this.gestureListener);
	}

	/**
	 * Fills outward from the current outer edges of the last and first children; with no children
	 * both edges start at 0.
	 */
	private void fillList(int dx) {
		View child = this.getChildAt(this.getChildCount() - 1);
		int rightEdge = child != null ? child.getRight() : 0;
		this.fillRight(rightEdge, dx);
		child = this.getChildAt(0);
		int leftEdge = child != null ? child.getLeft() : 0;
		this.fillLeft(leftEdge, dx);
	}

	final synchronized void clearViews() {
		this.resetState();
		this.removeAllViewsInLayout();
		this.requestLayout();
	}

	/**
	 * Detaches children that will lie entirely off-screen once shifted by dx and queues them for
	 * reuse. With lastX 0 and currentX 50, dx is -50, so a first child spanning 0 to 40 would end
	 * at -10 and is dropped; leftEdge grows by 40 and firstIndex by one, which keeps the indices
	 * aligned with the remaining children.
	 */
	private void removeNonVisibleViews(int dx) {
		View child = this.getChildAt(0);

		while (child != null && child.getRight() + dx <= 0) {
			this.leftEdge += child.getMeasuredWidth();
			this.recycledViews.offer(child);
			this.removeViewInLayout(child);
			++this.firstIndex;
			child = this.getChildAt(0);
		}

		for (child = this.getChildAt(this.getChildCount() - 1); child != null
				&& child.getLeft() + dx >= this.getWidth(); child = this
				.getChildAt(this.getChildCount() - 1)) {
			this.recycledViews.offer(child);
			this.removeViewInLayout(child);
			--this.rightIndex;
		}

	}

	/**
	 * Colors the child at selectedPosition minus the first visible position orange and clears
	 * every other child's background; no child is colored when the selection is off-screen.
	 */
	private void highlightSelected() {
		for (int i = 0; i != this.getChildCount(); ++i) {
			if (i == this.selectedPosition - this.getFirstVisiblePosition()) {
				this.getChildAt(i).setBackgroundColor(Color.rgb(0xff, 0xb3, 0x66));
			} else {
				this.getChildAt(i).setBackgroundColor(0);
			}
		}
	}

	/**
	 * Lays the children out left to right from the shifted leftEdge, at the top of the view and at
	 * their measured sizes, adding each child's right padding as a gap before the next.
	 */
	private void positionChildren(int dx) {
		int childCount = this.getChildCount();
		if (childCount > 0) {
			this.leftEdge += dx;
			int leftOffset = this.leftEdge;

			for (int i = 0; i < childCount; ++i) {
				View child = this.getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(leftOffset, 0, leftOffset + childWidth,
						child.getMeasuredHeight());
				leftOffset += childWidth + child.getPaddingRight();
			}
		}
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	public void setSelectedPosition(int newIndex) {
		this.selectedPosition = newIndex;
	}

	/**
	 * Detaches the observer from any old adapter before attaching it to the new one, then drops
	 * all children and scroll state.
	 */
	public void setListAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(this.dataSetObserver);
		}

		this.adapter = adapter;
		this.adapter.registerDataSetObserver(this.dataSetObserver);
		this.clearViews();
	}

	protected boolean stopScroll(MotionEvent e) {
		this.scroller.forceFinished(true);
		return true;
	}

	/**
	 * Velocity is negated because a leftward fling (negative velocityX) must raise currentX; the
	 * fling stays within 0 to maxScrollX, and onLayout reads its positions.
	 */
	protected boolean flingScroll(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		synchronized (this) {
			this.scroller.fling(this.currentX, 0, (int) -velocityX, 0, 0,
					this.maxScrollX, 0, 0);
		}

		this.requestLayout();
		return true;
	}

	public ListAdapter getListAdapter() {
		return this.adapter;
	}

	/**
	 * Animates from currentX to x; onLayout picks up the scroller's positions and keeps posting
	 * layouts until the scroll finishes.
	 */
	public synchronized void scrollToX(int x) {
		scroller.startScroll(currentX, 0, x - currentX, 0);
		this.requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= this.gestureDetector.onTouchEvent(ev);
		return handled;
	}

	@Override
	public Adapter getAdapter() {
		return this.getListAdapter();
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstIndex + 1;
	}

	@Override
	public int getLastVisiblePosition() {
		return rightIndex - 1;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (this.adapter == null)
			return;

		// Rebuilds from scratch after a data change. resetState sets lastX to 0, so restoring
		// currentX to the old offset makes the dx below shift the freshly filled children back to
		// where the row was scrolled.
		if (this.dataChanged) {
			int oldCurrentX = this.lastX;
			this.resetState();
			this.removeAllViewsInLayout();
			this.currentX = oldCurrentX;
			this.dataChanged = false;
		}

		// During a fling or scrollToX, the scroller supplies the offset.
		if (this.scroller.computeScrollOffset()) {
			this.currentX = this.scroller.getCurrX();
		}

		// Stops the scroller when it reaches either end of the range, so it does not keep posting
		// layouts.
		if (this.currentX <= 0) {
			this.currentX = 0;
			this.scroller.forceFinished(true);
		}

		if (this.currentX >= this.maxScrollX) {
			this.currentX = this.maxScrollX;
			this.scroller.forceFinished(true);
		}

		// A positive dx moves the content right. The order matters: removal and filling use the
		// pre-shift positions plus dx, and positionChildren then applies dx.
		int dx = this.lastX - this.currentX;
		this.removeNonVisibleViews(dx);
		this.fillList(dx);
		this.positionChildren(dx);
		this.lastX = this.currentX;
		this.highlightSelected();
		// Schedules the next animation frame while the scroller is still running.
		if (!this.scroller.isFinished()) {
			this.post(new Runnable() {
				@Override
				public void run() {
					HorizontalListView.this.requestLayout();
				}
			});
		}

	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.setListAdapter((ListAdapter) adapter);
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	/**
	 * Moves the selection and scrolls when needed. A position at or past the last visible item
	 * scrolls so that item's right end meets the view's right edge, estimated from the last
	 * child's width: position 9, child width 100, view width 350 and 4 children with left padding
	 * 8 give 1000 - 350 + 24 = 674. A position at or before the first visible item scrolls to
	 * position times the first child's width.
	 */
	@Override
	public void setSelection(int position) {
		boolean fullyVisible = false;
		int nChildren = getChildCount();
		if (nChildren > 0) {
			View firstChild = getChildAt(0);

			View lastChild = getChildAt(nChildren - 1);
			int childWidth = firstChild.getMeasuredWidth();
			int lastChildWidth = lastChild.getMeasuredWidth();

			int viewWidth = getWidth();

			int targetX = -1;

			if (position >= getLastVisiblePosition()) {
				targetX = (int) ((position + 1) * lastChildWidth - viewWidth + nChildren * lastChild.getPaddingLeft() * 0.75f);
			} else if (position <= getFirstVisiblePosition()) {
				targetX = position * childWidth;
			}

			// Inside the visible range, moving the selection one way shifts the offset by one
			// child width in that direction; the next layout applies the shift.
			if (getFirstVisiblePosition() <= position
					&& position <= getLastVisiblePosition()) {
				if (position > selectedPosition)
					currentX += lastChildWidth;
				else if (position < selectedPosition)
					currentX -= childWidth;
			}
			selectedPosition = position;

			// When a smooth scroll starts, highlighting is left to the layout passes it triggers;
			// otherwise it happens right away.
			if (position >= getLastVisiblePosition()
					|| position <= getFirstVisiblePosition()) {
				if (targetX >= 0) {
					fullyVisible = true;
					scrollToX(targetX);
				}
			}
		}
		if (!fullyVisible)
			highlightSelected();
	}

}

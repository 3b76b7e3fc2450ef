/*
 * Scrolls linearly from a start to a target position over 500 ms, one frame every 40 ms. start
 * records the time and positions and schedules the first FrameTask. Each run clamps and applies
 * the next position, then schedules another frame. It stops once the target is reached or
 * view.scrollUpdater holds another animator.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

/**
 * Executes and schedules a task to update scrolling animation, when scrolling
 * is smooth.
 */
class ScrollAnimator implements Runnable {
	private int startX;
	private int startY;
	private int targetX;
	private int targetY;
	private long startTime;

	final WordView view;

	ScrollAnimator(WordView v) {
		view = v;
	}

	public void captureTarget() {
		targetX = view.scrollX;
		targetY = view.scrollY;
	}

	public void start(int x, int y) {
		startTime = view.viewListener.currentTime();
		if (view.layoutView == null) {
			view.scrollX = 0;
		} else {
			view.scrollX = view.layoutView.getScrollX();
		}
		startX = view.scrollX;
		startY = view.scrollY;
		targetX = x;
		targetY = y;
		view.getBlinkTimer().schedule(new FrameTask(view), 40L);
	}

	/**
	 * Advance the scrolling animation by one frame.
	 */
	@Override
	public void run() {
		long now, elapsed;

		if ((view.scrollUpdater != this)
				|| (view.scrollX == targetX && view.scrollY == targetY))
			return;

		now = view.viewListener.currentTime();

		elapsed = now - startTime;

		if (elapsed > 500)
			elapsed = 500;
		else if (elapsed < 0)
			elapsed = 0;

		// The interpolation uses long to avoid overflow. For example, going from 0 to 200, at 250
		// ms the position is 0 + 200*250/500 = 100.
		int newX = (int) (startX + ((long) (targetX - startX)) * elapsed / 500);
		int newY = (int) (startY + ((long) (targetY - startY)) * elapsed / 500);

		newX = view.clampScrollX(newX);
		newY = view.clampScrollY(newY);

		if (newX != view.scrollX || newY != view.scrollY)
			view.setScrollPosition(newX, newY);
		// schedule the next animation frame
		view.getBlinkTimer().schedule(new FrameTask(view), 40L);

		return;
	}

}

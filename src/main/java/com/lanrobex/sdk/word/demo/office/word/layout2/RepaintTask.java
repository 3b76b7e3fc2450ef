package com.lanrobex.sdk.word.demo.office.word.layout2;

import java.util.TimerTask;

/**
 * Task (for {@link java.util.Timer}) that posts the text cursor blink action
 * to the view host.
 */
public class RepaintTask extends TimerTask {
	/** Parent view */
	final WordView				view;

	/**
	 * Runnable to execute in order to actually perform the blink
	 */
	private Runnable			repaintAction	= new BlinkAction(this);
	/**
	 * Indicates whether this task has been cancelled
	 */
	protected boolean			cancelled;

	/**
	 * Create a new repaint task for the given view
	 * 
	 * @param v
	 *            View for which this task will perform repainting actions
	 */
	public RepaintTask(WordView v) {
		super();
		view = v;
		// A new task starts with the blink flag cleared.
		view.ignoringInput = false;
		cancelled = false;
	}

	@Override
	public void run() {
		ViewHost vl = view.viewListener;
		if (vl != null) {
			vl.postToUiThread(repaintAction);
		}
	}

}

/*
 * Maps a step in 0..duration linearly onto a sub-range of 0..1000 and passes each value to the
 * subclass's onProgress. configure sets the range and duration and rewinds the step, setStep or
 * advanceBy then move it, and the static helpers skip a null target.
 */
package com.lanrobex.animation;

public abstract class Tween {
	private int start;
	private int range;
	private int duration;
	private int step;

	public Tween() {
		this.duration = 1000;
		this.start = 0;
		this.step = 0;
		this.range = 1000;
	}

	public final void configure(int start, int end, int ms) {
		assert 0 <= start && start <= end && end <= 1000 && ms >= 0;
		this.start = start;
		this.range = end - start;
		this.duration = ms;
		this.step = 0;
	}

	/**
	 * For example, a range of 200..800 over 500 ms at step 250 gives 250*600/500+200 = 500, while
	 * a zero duration jumps straight to the end value.
	 */
	public final void setStep(int step) {
		assert 0 <= step && step <= duration;
		this.step = step;
		// Calculate current value and notify subclass.
		onProgress(duration == 0 ? start + range : (step * range) / duration + start);
	}

	public final void advanceBy(int ms) {
		assert ms >= 0;
		setStep(step + ms);
	}

	protected abstract void onProgress(int value);

	public static void setProgress(Tween target, int step) {
		if (target != null) {
			target.setStep(step);
		}
	}

	public static void setRange(Tween target, int start, int end, int ms) {
		if (target != null) {
			target.configure(start, end, ms);
		}
	}

	public static void advance(Tween target, int ms) {
		if (target != null) {
			target.advanceBy(ms);
		}
	}
}

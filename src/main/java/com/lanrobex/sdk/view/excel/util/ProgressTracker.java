/*
 * Maps a count within 0..maxValue onto a sub-range of a 0..1000 scale and reports each result
 * through onProgressChanged. setRange picks the sub-range and resets the count; without it the
 * defaults map values one to one.
 */
package com.lanrobex.sdk.view.excel.util;

/**
 * Maps progress within a configurable range onto a 0..1000 scale.
 * Subclasses implement <tt>onProgressChanged</tt>.
 */
public abstract class ProgressTracker 
{
	//
	// members
	//
	
	private int maxValue = 1000;


	//
	// methods
	//
	
	public static void setProgress(ProgressTracker status, int value)
	{
		// A null tracker is ignored.
		if(status != null)
			status.setProgress(value);
	}
	
	public static void setRange(ProgressTracker status, int from, int to, int maximum)
	{
		if(status != null)
			status.setRange(from, to, maximum);
	}
	
	public static void incrementProgress(ProgressTracker status, int progressIncrement)
	{
		if(status != null)
			status.incrementProgress(progressIncrement);
	}


	public final void setProgress(int value)
	{
		assert value >= 0 && value <= maxValue;
		currentValue = value;
		
		// Multiplies before dividing to keep integer precision: after setRange(200, 600, 50),
		// setProgress(25) reports 200 + 400 * 25 / 50 = 400.
		int c = minValue + (span * value / maxValue);
		onProgressChanged(c);
	}

	public final void setRange(int min, int max, int maxValue)
	{
		assert min >= 0 && min <= max && max <= 1000 && maxValue >= 0; 
		minValue = min;
		span = max - min;
		this.maxValue = maxValue;
		// Resetting the count makes incrementProgress start again from min of the new range.
		currentValue = 0;
	}
	
	public final void incrementProgress(int delta)
	{
		assert delta >= 0;
		setProgress(currentValue + delta);
	}
	
	
	//
	// methods to be implemented by subclass
	//
	
	protected abstract void onProgressChanged(int value);

	private int minValue = 0;
	private int currentValue = 0;
	private int span = 1000;
}

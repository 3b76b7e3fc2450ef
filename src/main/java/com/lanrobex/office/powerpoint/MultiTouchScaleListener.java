package com.lanrobex.office.powerpoint;

/**
 * Asked whether a pinch may reach a scale, and told the scale it reached.
 */
public interface MultiTouchScaleListener {

	/**
	 * Asked about a scale before onMultiTouchScaling reports the scale reached.
	 */
	boolean isValidateScaling(float scale);

	void onMultiTouchScaling(float scale);

}

/*
 * Callback that receives the layout picker and the chosen layout as row and column counts.
 */
package com.teltetix.ezdisplay.activity;

public interface MultiRegionsLayoutListener {
	void onLayoutSelected(MultiRegionsDisplayLayoutPicker picker,int rows,int columns);
}

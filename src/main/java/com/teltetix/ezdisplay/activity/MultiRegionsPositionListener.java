/*
 * Callback that receives the position picker and the position that was selected there.
 */
package com.teltetix.ezdisplay.activity;

public interface MultiRegionsPositionListener {
	void onPositionSelected(MultiRegionsDisplayPositionPicker picker,int position);
}

/*
 * Touch listener for one region tile. On every touch event it has the picker clear pressed states,
 * marks this view pressed and reports its region index.
 */
package com.teltetix.ezdisplay.activity;

import android.view.MotionEvent;
import android.view.View;

class RegionTouchListener implements View.OnTouchListener {
	final MultiRegionsDisplayPositionPicker picker;
	private final int regionIndex;
	
	public RegionTouchListener(MultiRegionsDisplayPositionPicker picker,int regionIndex) {
		this.picker = picker;
		this.regionIndex = regionIndex;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		picker.clearPressedStates();
		v.setPressed(true);
        picker.notifySelected(regionIndex);
        // Returning true consumes the gesture, so down, move and up events each repeat the
        // selection.
        return true;
	}	
}

/*
 * Click handler that calls the layout picker's showPositionPicker with 2, so a region position is
 * picked next.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class TwoRegionLayoutClickListener implements View.OnClickListener {
	final MultiRegionsDisplayLayoutPicker picker;
	TwoRegionLayoutClickListener(MultiRegionsDisplayLayoutPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {		                
        picker.showPositionPicker(2);
	}
}

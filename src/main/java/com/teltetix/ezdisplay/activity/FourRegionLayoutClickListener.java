/*
 * Click handler that calls the layout picker's showPositionPicker with 4, so a region position is
 * picked before any layout is reported.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class FourRegionLayoutClickListener implements View.OnClickListener {
	final MultiRegionsDisplayLayoutPicker picker;
	FourRegionLayoutClickListener(MultiRegionsDisplayLayoutPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
        picker.showPositionPicker(4);
	}
}

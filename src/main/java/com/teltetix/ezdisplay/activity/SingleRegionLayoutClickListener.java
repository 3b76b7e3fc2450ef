/*
 * Click handler that reports a 1-by-1 layout straight to the picker's listener, when one is set,
 * and skips the position step.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class SingleRegionLayoutClickListener implements View.OnClickListener {
	final MultiRegionsDisplayLayoutPicker picker;
	SingleRegionLayoutClickListener(MultiRegionsDisplayLayoutPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (picker.listener!=null) {
			picker.listener.onLayoutSelected(picker, 1, 1);
		}
	}
}

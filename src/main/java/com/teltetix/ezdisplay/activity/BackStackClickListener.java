/*
 * Click handler that empties the picker's fragment back stack in one step by popping inclusively
 * back to the id of its oldest entry.
 */
package com.teltetix.ezdisplay.activity;

import android.app.FragmentManager;
import android.view.View;

class BackStackClickListener implements View.OnClickListener {
	final MultiRegionsDisplayPositionPicker picker;
	BackStackClickListener(MultiRegionsDisplayPositionPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		FragmentManager manager = picker.getFragmentManager();
		// Requires at least one back stack entry, because index 0 is read directly.
		manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}

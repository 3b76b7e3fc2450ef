/*
 * Shows a region grid for the layout given in its arguments and reports the touched region number,
 * 1 to 4, to its listener. Only layouts 2 and 4 have a grid. Each region view found gets a
 * RegionTouchListener with its number, and the finish button gets a BackStackClickListener.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;

public class MultiRegionsDisplayPositionPicker extends Fragment {
	private MultiRegionsPositionListener listener;

	/**
	 * Selections are dropped when no listener has been set.
	 */
	void notifySelected(int position) {
		if (listener != null) {
			listener.onPositionSelected(this, position);
		}
	}

	/**
	 * Needs the view to exist; regions missing from the inflated layout are skipped.
	 */
	final void clearPressedStates() {
		View view = getView();
		View view1 = view.findViewById(IdRes.one);
		if (view1 != null)
			view1.setPressed(false);
		View view2 = view.findViewById(IdRes.two);
		if (view2 != null)
			view2.setPressed(false);
		View view3 = view.findViewById(IdRes.three);
		if (view3 != null)
			view3.setPressed(false);
		View view4 = view.findViewById(IdRes.four);
		if (view4 != null)
			view4.setPressed(false);
	}

	/**
	 * Returns 0 when the argument is absent, which matches no layout case.
	 */
	public int getLayout() {
		return getArguments().getInt("layout");
	}

	public void setListener(MultiRegionsPositionListener l) {
		listener = l;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Any layout other than 2 or 4, for example 1, leaves view null, so no listeners are
		// attached and the fragment has no UI.
		switch (getLayout()) {
		case 2:
			view = inflater.inflate(LayoutRes.multi_regions_position_picker_2, container,
					false);
			break;
		case 4:
			view = inflater.inflate(LayoutRes.multi_regions_position_picker_4, container,
					false);
			break;
		}
		if (view != null) {
			View view1 = view.findViewById(IdRes.one);
			if (view1 != null) {
				view1.setOnTouchListener(new RegionTouchListener(this, 1));
			}
			View view2 = view.findViewById(IdRes.two);
			if (view2 != null) {
				view2.setOnTouchListener(new RegionTouchListener(this, 2));
			}
			View view3 = view.findViewById(IdRes.three);
			if (view3 != null) {
				view3.setOnTouchListener(new RegionTouchListener(this, 3));
			}
			View view4 = view.findViewById(IdRes.four);
			if (view4 != null) {
				view4.setOnTouchListener(new RegionTouchListener(this, 4));
			}
			view.findViewById(IdRes.buttonFinish).setOnClickListener(
					new BackStackClickListener(this));
		}
		return view;
	}
}

/*
 * Offers single, twin and quad layout buttons whose listeners each get this fragment.
 * showPositionPicker pushes a MultiRegionsDisplayPositionPicker for a layout onto the back stack
 * with this fragment as its listener. When the position picker reports a region,
 * onPositionSelected forwards the layout and position to the MultiRegionsLayoutListener set by the
 * host.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;

public class MultiRegionsDisplayLayoutPicker extends Fragment implements MultiRegionsPositionListener {
	MultiRegionsLayoutListener listener;
	
	/**
	 * The layout goes under the "layout" argument, which the position picker reads back through
	 * getLayout.
	 */
	void showPositionPicker(int layout) {
		Bundle args = new Bundle();
		args.putInt("layout", layout);
		MultiRegionsDisplayPositionPicker multiRegionPicker = new MultiRegionsDisplayPositionPicker();
		multiRegionPicker.setArguments(args);
		multiRegionPicker.setListener(this);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(IdRes.root, multiRegionPicker);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
	}
	
	@Override
	public void onPositionSelected(MultiRegionsDisplayPositionPicker fragment, int position) {
		if (listener != null) {
			listener.onLayoutSelected(this, fragment.getLayout(), position);
		}
	}

	public void setListener(MultiRegionsLayoutListener l) {
		listener = l;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.multi_regions_layout_picker, container,
                false);

        // Watch for button clicks.
        view.findViewById(IdRes.single).setOnClickListener(
                new SingleRegionLayoutClickListener(this));
        view.findViewById(IdRes.twin).setOnClickListener(
                new TwoRegionLayoutClickListener(this));
        view.findViewById(IdRes.quad).setOnClickListener(
                new FourRegionLayoutClickListener(this));
        return view;
	}


}

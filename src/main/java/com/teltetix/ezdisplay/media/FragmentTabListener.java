/*
 * Binds an action bar tab to one fragment identified by a tag. On selection, the tab reuses a
 * fragment already held under that tag or instantiates fragmentClass with the arguments. A new
 * fragment is passed to onFragmentCreated and added to the content area, while an existing one is
 * reattached. On unselection, the tab empties the back stack and detaches the fragment.
 */
package com.teltetix.ezdisplay.media;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class FragmentTabListener implements ActionBar.TabListener {
	private Fragment fragment;
	private final Activity activity;
	private final String tag;
	private final Class fragmentClass;
	private final Bundle arguments;

	public FragmentTabListener(Activity activity, String tag, Class fragmentClass, Bundle args) {
		this.activity = activity;
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.arguments = args;
	}

    /**
     * 用來實作讓 sub-classes 取得新建 fragment 內部的元件，並做適當的初始化。
     */
	protected void onFragmentCreated(Fragment fragment) {
	}

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // nothing to do
    }

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Looking up the tag finds a fragment the FragmentManager still holds, for example after
		// the activity was recreated, so the tab does not add a second fragment under the same
		// tag.
		if (fragment == null) {
			fragment = activity.getFragmentManager().findFragmentByTag(tag);
		}
		if (fragment == null) {
			fragment = Fragment.instantiate(activity, fragmentClass.getName(), arguments);
			onFragmentCreated(fragment);
			ft.add(android.R.id.content, fragment, tag);
		} else {
			ft.attach(fragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (fragment != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            // popBackStackImmediate pops synchronously, so the count drops on each pass and the
            // loop ends at zero. Back navigation in the next tab therefore cannot return to
            // entries pushed under this tab.
            while (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
            }
            ft.detach(fragment);

        }
	}
}

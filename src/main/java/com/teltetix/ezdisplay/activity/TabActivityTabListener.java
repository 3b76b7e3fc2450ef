package com.teltetix.ezdisplay.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * A tab listener that resets the activity's pending back-press state whenever a tab is selected,
 * then does the base fragment tab handling. The constructor takes the owning activity apart from
 * the host activity, initial tag, fragment class and arguments given to the base class.
 */
public class TabActivityTabListener extends com.teltetix.ezdisplay.media.FragmentTabListener {
    final TabActivity tabActivity;

    public TabActivityTabListener(TabActivity activity,
                               Activity host,
                               String initialTag,
                               Class<?> fragmentClass,
                               Bundle bundle) {
        super(host, initialTag, fragmentClass, bundle);
        this.tabActivity = activity;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The flag and any scheduled back-press callback are cleared before the base switches
        // fragments, so a back press made on the old tab is no longer pending on the new one.
        tabActivity.backPressPending = false;
        tabActivity.cancelBackPressCallback();
        super.onTabSelected(tab, ft);
    }
}

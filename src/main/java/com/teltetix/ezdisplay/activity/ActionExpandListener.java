/*
 * Adds or removes a sketch accessory view at the bottom of the fragment's root view as a menu
 * action view expands or collapses. Expanding replaces any overlay still attached, asks the sketch
 * action provider for a new one and then shows the sketch. Collapsing saves the provider's
 * settings, detaches the overlay and hides the sketch. The overlay is shared state held in the
 * fragment's overlayView field.
 */
package com.teltetix.ezdisplay.activity;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class ActionExpandListener implements MenuItem.OnActionExpandListener {
    final SketchFragment fragment;

    ActionExpandListener(SketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Settings are saved first, while the provider still holds the values chosen during this
        // expansion.
        fragment.sketchActionProvider.saveSettings();
        if (fragment.overlayView != null) {
            ViewGroup parent = (ViewGroup)fragment.getView();
            parent.removeView(fragment.overlayView);
            // Clearing the field means the next expand does not try to remove a view that is
            // already detached.
            fragment.overlayView = null;
        }
        fragment.hideSketch();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Removing an earlier overlay first keeps a repeated expand from stacking two accessories
        // in the root view.
        if (fragment.overlayView != null) {
            ViewGroup parent = (ViewGroup)fragment.getView();
            parent.removeView(fragment.overlayView);
        }
        fragment.overlayView = fragment.sketchActionProvider.createSketchAccessory();
        if (fragment.overlayView != null) {
            // Full width and content height, pinned to the bottom; the rule only takes effect if
            // the root view is a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (fragment.getView() != null) {
                ViewGroup parent = (ViewGroup)fragment.getView();
                parent.addView(fragment.overlayView, params);
            }
        }
        fragment.showSketch();
        return true;
    }
}

package com.teltetix.ezdisplay.activity;

/**
 * Callback fired when a sketch action provider reports a selected action.
 */
public interface SketchProviderListener {
    void onActionSelected(SketchActionProvider provider);
}

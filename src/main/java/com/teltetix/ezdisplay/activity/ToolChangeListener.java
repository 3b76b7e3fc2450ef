package com.teltetix.ezdisplay.activity;

/**
 * When the sketch provider reports a selected action, saves the sketch fragment's annotation.
 */
class ToolChangeListener implements SketchProviderListener {
    final SketchFragment fragment;

    ToolChangeListener(SketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionSelected(SketchActionProvider provider) {
        fragment.saveAnnotation();
    }
}

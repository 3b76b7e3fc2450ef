package com.teltetix.ezdisplay.activity;

/**
 * Holds a reference to the slide viewer fragment; its run method takes no action.
 */
class EndedUiRunnable implements Runnable {
    final PowerPointViewerFragment fragment;

    EndedUiRunnable(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}

/*
 * When run, pops the fragment back stack, leaving the slide viewer screen.
 */
package com.teltetix.ezdisplay.activity;

class ExceptionUiRunnable implements Runnable {
    final PowerPointViewerFragment fragment;

    ExceptionUiRunnable(PowerPointViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getFragmentManager().popBackStack();
    }
}

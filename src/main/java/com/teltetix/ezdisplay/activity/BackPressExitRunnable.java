package com.teltetix.ezdisplay.activity;

/**
 * Clears the activity's pending back-press flag and drops its reference to this runnable when run.
 */
class BackPressExitRunnable implements Runnable {
    final TabActivity activity;

    BackPressExitRunnable(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressPending = false;
        activity.backPressRunnable = null;
    }
}

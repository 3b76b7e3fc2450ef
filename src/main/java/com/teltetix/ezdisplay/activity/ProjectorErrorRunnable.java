package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.resources.ResourceIds;

/**
 * Shows an exception dialog for a projector error, but only while the activity has window focus.
 */
class ProjectorErrorRunnable implements Runnable {
    final TabActivity activity;
    final Exception exception;

    ProjectorErrorRunnable(TabActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Without window focus the exception is dropped; nothing is queued to show it later.
        if (activity.hasWindowFocus()) {
            ExceptionAlertDialogFragment
                    .newInstance(activity.getString(ResourceIds.title_exception_dialog) + " - " + exception.getClass().getName(), exception)
                    .show(activity.getFragmentManager(), "ExceptionAlertDialogFragment");

        }
    }
}

/*
 * Handles a failed live-camera frame send on the handler's thread. It stops streaming, disconnects
 * the projector, then shows an exception dialog titled with the localized title plus the exception
 * class name, e.g. "<title> - java.io.IOException".
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.ezdisplay.resources.ResourceIds;

class LiveCamErrorRunnable implements Runnable {
    final LiveCamYuvRunnable parent;
    final Exception exception;

    LiveCamErrorRunnable(LiveCamYuvRunnable yuvRunnable, Exception exception) {
        parent = yuvRunnable;
        this.exception = exception;
    }

    public void run() {
        parent.fragment.stopStreaming();
        parent.fragment.disconnectProjector();
        ExceptionAlertDialogFragment.newInstance(parent.fragment.getString(ResourceIds.title_exception_dialog) + " - " + exception.getClass().getName(), exception).show(parent.fragment.getFragmentManager(), "ExceptionAlertDialogFragment");
    }
}

/*
 * Converts the fragment's last camera frame to JPEG and sends it over the fragment's connection.
 * Failures are reported by posting LiveCamErrorRunnable to the given handler, and the frame timer
 * brackets each run for an average-fps log.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;

import com.teltetix.logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class LiveCamYuvRunnable implements Runnable {
    final LiveCamViewerFragment fragment;
    final Handler handler;

    LiveCamYuvRunnable(LiveCamViewerFragment liveCamViewerFragment, Handler handler) {
        fragment = liveCamViewerFragment;
        this.handler = handler;
    }

    private void reportError(Handler handler, Exception exception) {
        exception.printStackTrace();
        handler.post(new LiveCamErrorRunnable(this, exception));
    }

    public void run() {
        try {
            fragment.frameTimer.start();
            AppLog.debug("LiveCamViewerFragment", "yuvThread start");
            // The lock is held through conversion and sending, so anything else that takes
            // frameLock waits until this frame is sent.
            fragment.frameLock.lock();
            try {
                YuvImage yuvimage = new YuvImage(fragment.lastFrame, 17, fragment.frameSize.width, fragment.frameSize.height, null);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // Quality 70 over the full frame; the whole JPEG is buffered in memory before
                // sending.
                yuvimage.compressToJpeg(new Rect(0, 0, yuvimage.getWidth(), yuvimage.getHeight()), 70, jpeg);
                fragment.connection.sendImage(new ByteArrayInputStream(jpeg.toByteArray()));
            } finally {
                fragment.frameLock.unlock();
            }
        } catch (IllegalArgumentException e) {
            reportError(handler, e);
        } catch (IOException e2) {
            reportError(handler, e2);
        } finally {
            // In finally so the timer stops even after an error. If getAverageElapsed is in
            // milliseconds, an average of 50 logs 20 fps.
            fragment.frameTimer.stop();
            AppLog.debug("LiveCamViewerFragment", "yuvThread done. avg fps:" + (1000.0 / fragment.frameTimer.getAverageElapsed()));
        }
    }
}

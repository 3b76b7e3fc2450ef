package com.teltetix.client;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * What the file and http sources share: the sink that attach hands them, the reading flag of their
 * writer thread, and the passing of the sink's reports on to the PigeonEventListener given by
 * onResult (null detaches the source and stops its writing).
 */
abstract class MediaSource implements StreamInfoProvider {
    /**
     * Both fields are written by caller threads and read by the writer thread, hence volatile.
     */
    volatile StreamSink sink;
    volatile boolean reading;
    private volatile PigeonEventListener listener;
    /** Set once the projector took this stream; states before that belong to the stream before. */
    private volatile boolean started;

    /** Points the retriever at the media, to read its duration. */
    abstract void setDataSource(MediaMetadataRetriever retriever);

    /** Duration in seconds, -1 when it cannot be read. */
    private int readDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setDataSource(retriever);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The key gives milliseconds, so 90500 becomes 90 seconds. A missing value gives -1.
            return millis == null ? -1 : (int) (Long.parseLong(millis) / 1000);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                // Released on every path; a failure there is only logged.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The projector took the stream: the duration goes to the listener once known. */
    @Override
    public void onStarted() {
        // Set first, so state reports from here on are passed to the listener.
        started = true;
        int duration = readDuration();
        // The listener is read once, so a concurrent onResult(null) cannot clear it between the
        // check and the call.
        PigeonEventListener l = listener;
        // A duration of 0 or -1 is not reported.
        if (l != null && duration > 0) {
            l.onStatusChanged(this, duration);
        }
    }

    /** A failure code 1 to 7; the stream ends. */
    @Override
    public void onError(int error) {
        // Stops the writer thread's copying.
        reading = false;
        PigeonEventListener l = listener;
        if (l != null) {
            l.onConnectedWithCode(this, error);
        }
    }

    @Override
    public void onResult(PigeonEventListener listener) {
        this.listener = listener;
        if (listener == null) {
            reading = false;
        }
    }

    /** The playing position in seconds. */
    @Override
    public void onProgress(int progress) {
        PigeonEventListener l = listener;
        if (l != null) {
            // The position is passed on as the code of onDisconnectedWithCode.
            l.onDisconnectedWithCode(this, progress);
        }
    }

    /** A PlaybackState ordinal: playing and stopped are passed on; a pause is shown by its click. */
    @Override
    public void onStateChanged(int state) {
        PigeonEventListener l = listener;
        // States reported before onStarted belong to an earlier stream and are ignored.
        if (!started) {
            return;
        }
        if (state == PlaybackState.STOPPED.ordinal()) {
            // A stopped playback also ends the writing of this source.
            reading = false;
            if (l != null) {
                l.onDisconnected(this);
            }
        } else if (state == PlaybackState.PLAYING.ordinal() && l != null) {
            l.onConnected(this);
        }
    }
}

/*
 * Callbacks for start, error, result, progress and state changes of a stream.
 */
package com.teltetix.client;

public interface StreamListener {
    void onStarted();
    void onError(int error);
    void onResult(PigeonEventListener listener);
    void onProgress(int progress);
    void onStateChanged(int state);
}

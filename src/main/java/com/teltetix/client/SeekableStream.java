/*
 * Stream source that also receives StreamListener callbacks and can start into a sink, pause and
 * seek.
 */
package com.teltetix.client;

public interface SeekableStream extends StreamListener {
    void seekTo(long position);
    void start(StreamSink sink, long startFrom);
    boolean isPlaying();
    long getPosition();
    void pause();
    boolean isSeekable();
}

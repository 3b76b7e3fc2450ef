/*
 * Receiver of streamed bytes through write and finishStream that also reports frame size, bitrate,
 * frame count, playback state and rate, and accepts stop, next, previous and seek requests.
 */
package com.teltetix.client;

public interface StreamSink {

    void setListener(StreamListener listener);

    public int getStatus(int id);


    void write(byte[] data, int length);
    void finishStream();
    void stop();

    int getWidth();
    int getHeight();
    int getBitrate();
    int getFrameCount();

    PlaybackState getPlaybackState();
    PlaybackState getState();
    int getRate();
    int getPendingRate();
    void next();
    void previous();
    void seekTo(int seconds);
}

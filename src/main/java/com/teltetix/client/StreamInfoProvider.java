/*
 * StreamListener that also attaches to a StreamSink and exposes a title and URL.
 */
package com.teltetix.client;

public interface StreamInfoProvider extends StreamListener {
    void attach(StreamSink client);
    String getTitle();
    String getUrl();
}

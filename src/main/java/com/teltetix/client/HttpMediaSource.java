package com.teltetix.client;

import android.media.MediaMetadataRetriever;

import com.teltetix.logging.MiscUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Media at an http(s) URL: once a sink attaches, a thread fetches it with the given user agent
 * (from startOffset bytes on, when it is not -1) and writes it to the sink; a URL that cannot be
 * fetched ends with failure code 7, an invalid URL.
 */
public class HttpMediaSource extends MediaSource {
    static final int INVALID_URL = 7;

    private final String url;
    private final String userAgent;
    private final long startOffset;

    public HttpMediaSource(String url, String userAgent, long startOffset) {
        this.url = url;
        this.userAgent = userAgent;
        this.startOffset = startOffset;
    }

    @Override
    public void attach(StreamSink sink) {
        this.sink = sink;
        // Set before the thread starts, so fetch sees it true from its first check.
        reading = true;
        new Thread(new Runnable() {
            public void run() {
                fetch();
            }
        }, "HttpMediaSource").start();
    }

    private void fetch() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            // Only a positive offset asks for a range, so 0 and -1 fetch from the start. For
            // example, 1048576 sends "bytes=1048576-".
            if (startOffset > 0) {
                connection.setRequestProperty("Range", "bytes=" + startOffset + "-");
            }
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[32768];
                int length;
                // reading is checked before each read, so onResult(null), onError or a STOPPED
                // state ends the copy within one 32 KB buffer.
                while (reading && (length = in.read(buffer)) != -1) {
                    sink.write(buffer, length);
                }
                // The end is signalled only when the copy was not stopped, and only once.
                if (reading) {
                    sink.finishStream();
                    reading = false;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(INVALID_URL);
        }
    }

    @Override
    public String getTitle() {
        return MiscUtils.getLastSegment(url);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    void setDataSource(MediaMetadataRetriever retriever) {
        // The retriever fetches the URL itself, so it is given the same user agent.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent);
        retriever.setDataSource(url, headers);
    }
}

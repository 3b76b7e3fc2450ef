/*
 * Counts the bytes pulled through a wrapped stream and, after every read call, reports the running
 * count and the parser's total to the parser's progress listener.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;
import java.io.InputStream;

class CountingInputStream extends InputStream {

    public CountingInputStream(XmlStreamParser xmlStreamParser1,
                               InputStream inputstream) {
        super();
        outer = xmlStreamParser1;
        source = inputstream;
    }

    protected void reportProgress() {
        if (outer.progressListener != null)
            outer.progressListener.onProgress(bytesRead, outer.totalBytes);
    }

    @Override
    public int read() throws IOException {
        // InputStream's default bulk read is built on this single-byte read, so the count covers
        // every byte the SAX reader takes; progress is reported even when the read hits end of
        // stream.
        int i = source.read();
        if (i != -1)
            bytesRead++;
        reportProgress();
        return i;
    }

    final XmlStreamParser outer;
    InputStream source;
    long mark;
    long bytesRead;
}

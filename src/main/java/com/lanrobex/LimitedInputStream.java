/*
 * Wraps another stream and stops handing out bytes once limit bytes have been read or skipped,
 * counting them in position. Every read, skip and available call is clamped by what is left. Mark
 * and reset save and restore position together with the wrapped stream's own mark, so the count
 * stays in step.
 */
package com.lanrobex;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream wrapper that reads at most a given number of bytes
 * and closes the underlying stream when it is closed.
 */
public class LimitedInputStream extends InputStream {
    private InputStream wrapped;
    private long limit;
    private long markPosition = 0;
    private long position = 0;

    public LimitedInputStream(InputStream wrapped, long limit) {
        this.wrapped = wrapped;
        this.limit = limit;
    }

    /**
     * Clamps limit minus position to int range, because the array read and available work in ints;
     * a limit of 5 billion with nothing read yields Integer.MAX_VALUE.
     */
    protected int remaining() {
        long rem = limit - position;
        return rem > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)rem;
    }

    @Override
    public int available() throws IOException {
        int ret = wrapped.available();
        int remaining = remaining();
        return ret <= remaining ? ret : remaining;
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int key) {
        wrapped.mark(key);
        this.markPosition = this.position;
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        // Once the limit is reached, -1 is returned without touching the wrapped stream; position
        // grows only for a real byte, not for end of stream.
        if(position < limit) {
            int result = wrapped.read();
            if(result >= 0)
                ++position;
            return result;
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        int remaining = remaining();
        if(remaining > 0) {
            // With limit 10 and position 4, a request for 100 bytes asks the wrapped stream for
            // only 6.
            int count = byteCount > remaining ? remaining : byteCount;
            int result = wrapped.read(buffer, byteOffset, count);
            if(result > 0)
                position += (long)result;
            return result;
        }
        return -1;
    }

    @Override
    public void reset() throws IOException {
        wrapped.reset();
        this.position = this.markPosition;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long remaining = limit - position;
        // Caps the skip at what is left, then advances position by the count the wrapped stream
        // reports as skipped.
        long count = byteCount > remaining ? remaining : byteCount;
        long result = wrapped.skip(count);
        if(result > 0 )
            position += result;
        return result;
    }

}

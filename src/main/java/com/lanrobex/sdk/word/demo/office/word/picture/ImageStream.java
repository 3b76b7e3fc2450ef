/*
 * Exposes a fixed byte range of an EmbeddedImage's shared DataStream as an InputStream. It keeps
 * its own position and seeks to it before every read, under a lock on that DataStream, so several
 * streams and readHeader can share one source without disturbing each other.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;

import java.io.EOFException;
import java.io.InputStream;

class ImageStream extends InputStream
{
    final EmbeddedImage owner;
    long start;
    long end;
    long position;
    
    public ImageStream(final EmbeddedImage owner, final int offset, final int length) {
        this.owner = owner;
        this.start = offset;
        this.end = offset + length;
        this.position = offset;
    }
    
    @Override
    public int available() {
        return (int)(this.end - this.position);
    }
    
    @Override
    public int read() throws EOFException {
        synchronized (this.owner.source) {
            if (this.position >= this.end) {
                throw new EOFException();
            }
            this.owner.source.seek(SeekOrigin.begin, this.position);
            final byte value = this.owner.source.readByte();
            ++this.position;
            return value & 0xFF;
        }
    }
    
    @Override
    public int read(final byte[] array) {
        return this.read(array, 0, array.length);
    }
    
    @Override
    public int read(final byte[] array, final int off, final int len) {
        synchronized (this.owner.source) {
            if (this.position >= this.end) {
                return -1;
            }
            // Never requests beyond end, and the position advances by what readRange actually
            // returned, which may be fewer bytes.
            final int count = (int)Math.min(len, this.end - this.position);
            this.owner.source.seek(SeekOrigin.begin, this.position);
            final int readRange = this.owner.source.readRange(array, off, count);
            this.position += readRange;
            return readRange;
        }
    }
    
    @Override
    public void reset() {
        synchronized (this) {
            this.position = this.start;
        }
    }
    
    // Returns the number of bytes skipped, clamped to the stream bounds.
    @Override
    public long skip(final long count) {
        // With start 0, end 20 and position 10, skip(15) stops at 20 and returns 10; a negative
        // count moves backwards, but not before start.
        final long previous = this.position;
        this.position += count;
        if (this.position < this.start) {
            this.position = this.start;
        }
        if (this.position > this.end) {
            this.position = this.end;
        }
        return this.position - previous;
    }
}

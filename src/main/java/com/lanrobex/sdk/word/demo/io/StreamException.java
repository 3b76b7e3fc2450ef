package com.lanrobex.sdk.word.demo.io;

/**
 * Failure of the document's backing storage.
 */
public class StreamException extends java.io.IOException {
    private static final long serialVersionUID = 1L;

    /**
     * The cause is kept, and callers can still catch it as an IOException.
     */
    public StreamException(Throwable cause) {
        super(cause);
    }
}

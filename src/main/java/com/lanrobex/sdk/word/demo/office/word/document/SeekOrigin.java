package com.lanrobex.sdk.word.demo.office.word.document;

/**
 * Specifies the position in a stream to use for seeking.
 */
public enum SeekOrigin {
    /**
     * Specifies the beginning of a stream.
     */
    begin,
    /**
     * Specifies the current position within a stream.
     */
    current,
    /**
     * Specifies the end of a stream.
     */
    end
}

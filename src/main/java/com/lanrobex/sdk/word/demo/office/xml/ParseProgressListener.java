package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Told of every element and every byte read while a part is parsed.
 */
public interface ParseProgressListener {
    void onElement();

    /**
     * Reports the running count of bytes read against the part's total.
     */
    void onProgress(long bytesRead, long totalBytes);
}

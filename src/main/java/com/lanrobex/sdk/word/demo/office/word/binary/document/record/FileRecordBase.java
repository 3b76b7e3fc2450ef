package com.lanrobex.sdk.word.demo.office.word.binary.document.record;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

import java.io.Serializable;

/**
 * A record of the table stream kept as the raw bytes it spans.
 */
public class FileRecordBase implements Serializable {
    private static final long serialVersionUID = 1L;

    protected byte[] data;

    public FileRecordBase() {
        // An empty array rather than null for a record built without a stream.
        data = new byte[0];
    }

    public FileRecordBase(BlockCachedDataStream source, int length) throws FormatException {
        // Takes its bytes from the stream's current position onwards.
        data = source.readExact(length);
    }
}

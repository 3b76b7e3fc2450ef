package com.lanrobex.sdk.word.demo.office.word.layout;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Picture data stored with the document.
 */
public interface ImageData extends Serializable {
    String getContentType();

    /**
     * Each call opens a stream the caller must close; IOException when the data can't be read.
     */
    InputStream openStream() throws IOException;
}

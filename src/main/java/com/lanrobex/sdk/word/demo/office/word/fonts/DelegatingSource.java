/*
 * Image data that forwards getContentType and openStream to a delegate which can be swapped after
 * construction. setDelegate and replaceDelegate both replace it, and getDelegate and getWrapped
 * both return it, so holders of this object see the new image without being updated.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

import java.io.IOException;
import java.io.InputStream;

public class DelegatingSource implements ImageData {
    private static final long SERIAL_ID = -4846803326803979315L;
    ImageData delegate;

    public DelegatingSource(ImageData delegate) {
        this.delegate = delegate;
    }

    public ImageData getDelegate() {
        return this.delegate;
    }

    void setDelegate(ImageData delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getContentType() {
        return this.delegate.getContentType();
    }

    public void replaceDelegate(ImageData image) {
        this.delegate = image;
    }

    public ImageData getWrapped() {
        return this.delegate;
    }

    @Override
    public InputStream openStream() throws IOException {
        return this.delegate.openStream();
    }
}

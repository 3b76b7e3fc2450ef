/*
 * Immutable width, height and MIME type of an image; ImageLoader uses -1 for an unknown dimension.
 */
package com.lanrobex.sdk.word.demo.office.word;

public class ImageSize {
    public final String mimeType;
    public final int width;
    public final int height;

    public ImageSize(int width, int height, String mimeType) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }
}

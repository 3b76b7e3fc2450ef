/*
 * Small replacement for the outside storage service's thumbnail formats (com.dropbox.client2.h).
 */
package com.dropbox.client2;

import android.graphics.Bitmap;

public enum h {
    JPEG(Bitmap.CompressFormat.JPEG);

    final Bitmap.CompressFormat format;

    h(Bitmap.CompressFormat format) {
        this.format = format;
    }
}

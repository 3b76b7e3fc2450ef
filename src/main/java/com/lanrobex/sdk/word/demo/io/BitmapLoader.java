package com.lanrobex.sdk.word.demo.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes picture bytes held in memory.
 */
public class BitmapLoader {
    public static Bitmap decode(byte[] data) {
        // Returns null when the bytes are not a picture that can be decoded. data must not be
        // null.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}

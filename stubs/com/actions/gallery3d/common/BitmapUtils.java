/*
 * Small replacement for the outside gallery library's BitmapUtils (com.actions.gallery3d): decoding
 * an image file and turning a bitmap into bytes for the image cache.
 */
package com.actions.gallery3d.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /** Null when the file is no image. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** JPEG at quality 90. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}

/*
 * Pixels are converted one by one over rect only. Each takes its own Y byte and the V and U bytes
 * shared by its 2x2 block, turned into red, green and blue by clamp. The resulting ARGB array
 * becomes a Bitmap that is compressed with the caller's quality, and its result is returned.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The device's NV21 to JPEG encoder, which Robolectric's host lacks (its YuvImage writes nothing):
 * the frame is turned into colours (BT.601) and compressed as a Bitmap.
 */
@Implements(YuvImage.class)
public class HostYuvImage {
    /**
     * The YuvImage being shadowed, which supplies the NV21 bytes and the full frame's width and
     * height.
     */
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] nv21 = real.getYuvData();
        int width = real.getWidth();
        int[] colors = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                // Video-range luma: Y 235 gives 219, and 1.164 * 219 rounds to 255, while Y 16
                // gives 0; with both chroma bytes at 128, V and U are 0 and the pixel is grey.
                int luma = (nv21[y * width + x] & 0xff) - 16;
                // The chroma plane starts after width * height Y bytes, one chroma row serves two
                // image rows and x & ~1 picks the pair's even byte; at x 5, y 3 and width 640 that
                // is 640*480 + 640 + 4.
                int chroma = width * real.getHeight() + (y / 2) * width + (x & ~1);
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                int r = clamp(1.164f * luma + 1.596f * v);
                int g = clamp(1.164f * luma - 0.813f * v - 0.391f * u);
                int b = clamp(1.164f * luma + 2.018f * u);
                // Positions are taken relative to rect, so the array is rect.width() by
                // rect.height().
                colors[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(float value) {
        // Rounds, then limits to 0..255.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}

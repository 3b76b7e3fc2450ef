// Stand-in for the relocated colour helper of the outside library (not served by a registry):
// splits and joins 0xAARRGGBB colours through android.graphics.Color.
package com.lanrobex.sdk.view.poi.util.color;

import android.graphics.Color;

public class ColorUtil {
    public static int alpha(int color) {
        return Color.alpha(color);
    }

    public static int red(int color) {
        return Color.red(color);
    }

    public static int green(int color) {
        return Color.green(color);
    }

    public static int blue(int color) {
        return Color.blue(color);
    }

    public static int toColor(int red, int green, int blue, int alpha) {
        return Color.argb(alpha, red, green, blue);
    }
}

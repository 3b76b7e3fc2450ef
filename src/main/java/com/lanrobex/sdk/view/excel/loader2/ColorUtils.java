package com.lanrobex.sdk.view.excel.loader2;

public class ColorUtils {

    /**
     * Returns color unchanged when tint is zero. Positive tint moves luminance toward 255 by that
     * fraction, negative tint scales it toward 0; for example tint 0.5 on luminance 100 gives
     * 100*0.5 + 127.5 = 177.
     */
    public static int applyTint(double tint, int color) {
        if (0.0 != tint) {
            // rgbToHsl packs L in the middle byte and S in the low byte, so the names luminance
            // and saturation here hold the reverse of what the labels say.
            int hsl = rgbToHsl(color);
            int hue = (hsl & 0xff0000) >> 16;
            int luminance = (hsl & 0xff00) >> 8;
            int saturation = hsl & 0xff;
            final int newLuminance;
            if (tint >= 0) {
                newLuminance = (int) (luminance * (1.0 - tint) + (255.0 - (1.0 - tint) * 255.0));
            } else {
                newLuminance = (int) (luminance * (1.0 + tint));
            }
            // Clamps into 0..255 so the packed HSL fields cannot spill into each other.
            int adjLuminance = newLuminance > 255 ? 255 : newLuminance;
            int adjustedLuminance = adjLuminance < 0 ? 0 : adjLuminance;
            // The second argument of hslToRgb is lum and the third is sat, so the values are
            // passed on in the same swapped order they were unpacked in.
            return hslToRgb(hue, adjustedLuminance, saturation);
        }
        return color;
    }

    /**
     * Adjusts the given color in HSL space and shifts its hue when one RGB
     * component clearly dominates.
     * 
     * @param color
     * @return adjusted color
     */
    public static int lightenColor(int color) {
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0xff00) >> 8;
        int blue = color & 0xff;
        int limiter = color;

        // Boost green when it lies between blue and red
        if ((green <= red) && (green >= blue)) {
            // A 30 percent boost, for example 100 becomes 130, clamped to 255 below.
            green = green * (100 + 30) / 100;
        }
        if (green > 255)
            green = 255;
        // Rebuilds the color from the components, so a boosted green replaces the original green
        // bits.
        limiter = (red << 16) | (green << 8) | blue;

        // Build the RGBColor with full alpha
        int rgb = limiter | (0xff << 24);
        // Convert to HSL
        int hsl = rgbToHsl(rgb);
        int hue = (hsl & 0xff0000) >> 16;
        int sat = (hsl & 0xff00) >> 8;
        // The low byte of rgbToHsl is S, not L; the +1 keeps the value above zero before the
        // scaling below.
        int lum = (hsl & 0xff) + 1;

        if (lum <= 180) {
            // Multiplying by 80 pushes any value of 4 or more past 255, so it nearly always clamps
            // to 255.
            lum *= 80;
            if (lum > 255)
                lum = 255;
            // Argument order is hue, sat, lum against the signature hue, lum, sat.
            rgb = hslToRgb(hue, sat, lum);
            red = (rgb & 0xff0000) >> 16;
            green = (rgb & 0xff00) >> 8;
            blue = rgb & 0xff;
            hsl = rgbToHsl(rgb);
            hue = (hsl & 0xff0000) >> 16;
            sat = (hsl & 0xff00) >> 8;
            lum = (hsl & 0xff);

            // Only one branch applies; a color with no channel at least 1.5 times both others
            // keeps the rgb from line 58.
            if (isGreenDominant(red, green, blue)) {
                hue = hue * 89 / 100;
                sat = sat * 96 / 100;
                lum = lum * 40 / 100;
                sat = sat * 90 / 100;
                rgb = hslToRgb(hue, sat, lum);
            } else if (isRedDominant(red, green, blue)) {
                hue = hue * 118 / 100;
                if (hue > 255)
                    hue = 255;
                lum = lum * 60 / 100;
                sat = sat * 167 / 100;
                if (sat > 230)
                    sat = 230;
                sat = sat * 90 / 100;
                rgb = hslToRgb(hue, sat, lum);
            } else if (isBlueDominant(red, green, blue)) {
                hue = hue * 92 / 100;
                lum = lum * 42 / 100;
                sat = sat * 90 / 100;
                rgb = hslToRgb(hue, sat, lum);
            }
        }
        return rgb;
    }

    /**
     * Returns the maximum of its 2 parameters.
     */
    protected static int max(int val1, int val2) {
        return ((val1 > val2) ? val1 : val2);
    }

    /**
     * Returns the maximum of its 3 parameters.
     */
    public static int maxOfThree(int val1, int val2, int val3) {
        // If val1 <= val2 then val1 cannot be the maximum, so only val2 and val3 remain to
        // compare.
        return (val1 <= val2) ? max(val2, val3) : max(val1, val3);
    }

    /**
     * Returns the minimum of its 2 parameters.
     */
    protected static int min(int val1, int val2) {
        return ((val1 < val2) ? val1 : val2);
    }

    /**
     * Returns true if red is at least 1.5 times green and blue.
     */
    protected static boolean isRedDominant(int red, int green, int blue) {
        // Integer division truncates, so for example green 3 gives a threshold of 4, not 4.5.
        return (red >= (green * 150) / 100 && red >= (blue * 150) / 100);
    }

    /**
     * Returns true if green is at least 1.5 times red and blue.
     */
    protected static boolean isGreenDominant(int red, int green, int blue) {
        return (green >= (red * 150) / 100 && green >= (blue * 150) / 100);
    }

    /**
     * Returns true if blue is at least 1.5 times red and green.
     */
    protected static boolean isBlueDominant(int red, int green, int blue) {
        return (blue >= (red * 150) / 100 && blue >= (green * 150) / 100);
    }

    /**
     * For given rgb value returns HSL represented as int. H, S, and L values are
     * mapped to 0-255 range to make calculations int-only.
     * 
     * @param rgb
     *            - RRGGBB in low 24 bits of int, high 8 bits may have alpha but
     *            are ignored.
     * @return HSL in low 3 bytes of int, H highest, L in the middle, S lowest.
     *         high 8 bits zero
     */
    public static int rgbToHsl(int rgb) {

        int R = (rgb & 0xff0000) >> 16;
        int G = (rgb & 0x00ff00) >> 8;
        int B = rgb & 0x0000ff;

        int max = max(max(R, G), B);
        int min = min(min(R, G), B);
        int s = 0;
        int h;

        int dif = (max - min);
        int sum = (max + min);

        // Rounded-down midpoint; for example max 255 and min 0 give l = 127, which takes the
        // low-lightness saturation formula.
        int l = sum / 2;

        // achromatic colors keep hue and saturation at zero
        if (dif != 0) {
            // Both divisors stay positive here: sum is at least dif when l <= 127, and 510 - sum
            // is at least 2 when l > 127.
            if (l > 127)
                s = (dif * 255 + (510 - sum) / 2) / (510 - sum);
            else
                s = (dif * 255 + sum / 2) / sum;

            // distance of each component from the maximum, scaled to 0..42
            int rDist = ((max - R) * 42 + dif / 2) / dif;
            int gDist = ((max - G) * 42 + dif / 2) / dif;
            int bDist = ((max - B) * 42 + dif / 2) / dif;

            // The hue sectors are offset by 85 (255/3), and the 42 scale keeps each sector 85
            // wide.
            if (R == max)
                h = bDist - gDist;
            else if (G == max)
                h = rDist + 85 - bDist;
            else
                h = gDist + 170 - rDist;
            // wrap into 0..255
            if (h < 0)
                h += 255;
            // A single add or subtract is enough because h stays within -42..297 before wrapping.
            if (h > 255)
                h -= 255;
        } else {
            h = 0;
        }

        // Finally build int to return
        return h << 16 | l << 8 | s;
    }

    /**
     * For given hsl value returns RGB represented as int. H, S, and L values
     * are mapped to 0-255 range to make calculations int-only.
     * 
     * @param hue
     * @param lum
     * @param sat
     * @return rgb with full alpha
     */
    public static int hslToRgb(int hue, int lum, int sat) {
        int red;
        int green;
        int blue;

        if (sat != 0) {
            int temp2;
            // Integer form of the usual two-branch HSL formula, scaled to 0..255 with rounding by
            // adding 127 before the divide.
            if (lum > 127)
                temp2 = lum + sat - ((lum * sat + (255) / 2) / 255);
            else
                temp2 = ((lum * (255 + sat)) + (255) / 2) / 255;

            int temp1 = 2 * lum - temp2;

            red = hueToChannel(temp1, temp2, hue + 85);
            green = hueToChannel(temp1, temp2, hue);
            blue = hueToChannel(temp1, temp2, hue - 85);
        } else {
            red = blue = green = lum; // Achromatic
        }

        // Alpha is always forced to 0xff.
        return green << 8 | red << 16 | blue | 0xff000000;
    }

    // Computes one RGB channel from the two HSL helper values and a hue
    protected static int hueToChannel(int n1, int n2, int hue) {
        // The sector widths round down: d = 42, half = 127, twoThirds = 170.
        int d = 255 / 6;
        int half = 255 / 2;
        int twoThirds = 2 * 255 / 3;
        int t = hue;

        // Callers pass hue +/- 85, so one wrap into 0..255 is enough.
        if (t < 0)
            t += 255;
        if (t > 255)
            t -= 255;
        if (t < d) {
            return n1 + (t * (n2 - n1) + d / 2) / d;
        } else if (t < half) {
            return n2;
        } else if (t < twoThirds) {
            return n1 + ((twoThirds - t) * (n2 - n1) + d / 2) / d;
        } else {
            return n1;
        }
    }
}

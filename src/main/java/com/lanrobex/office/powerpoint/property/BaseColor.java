/*
 * Represents a color property value whose final ARGB int is built in two stages. First a subclass
 * turns its own source (a fixed int, a scheme entry, a theme slot looked up through the
 * ColorResolver, or another color) into a base int in resolveBase. Then applyTransforms feeds that
 * int through the stored ColorTransform list in order. The static factories choose the subclass,
 * and the scaled and HSL forms first convert their numeric inputs into a packed ARGB int. toRgb
 * runs the same pipeline and clears the top byte.
 */
package com.lanrobex.office.powerpoint.property;

import android.graphics.Color;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.color.filter.AlphaColorFilter;
import com.lanrobex.office.powerpoint.property.types.NamedColor;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

public abstract class BaseColor implements PropertyValue<BaseColor> {

    private static final long serialVersionUID = 3631971945637754012L;
    /**
     * All four bytes are zero, so alpha is zero too; the other three constants carry a full 0xFF
     * alpha byte.
     */
    public static final BaseColor TRANSPARENT = new RgbColor(0);
    public static final BaseColor BLACK = new RgbColor(0xFF000000);
    public static final BaseColor RED = new RgbColor(0xFFFF0000);
    public static final BaseColor WHITE = new RgbColor(0xFFFFFFFF);

    /**
     * Transforms that applyTransforms runs first to last on the resolved base; this stays null
     * when the no-argument constructor is used and nothing sets it, and the base then passes
     * through unchanged.
     */
    private ImmutableList<ColorTransform> alpha;

    public BaseColor() {
        super();
    }

    public BaseColor(ImmutableList<ColorTransform> alpha) {
        this();
        this.alpha = alpha;
    }

    /**
     * Keeps only the low 24 bits and lets Color.rgb supply an opaque alpha, so any top byte in the
     * input is dropped: 0x80123456 becomes 0xFF123456.
     */
    public static BaseColor fromRgb(int rgb) {
        return new RgbColor(Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF,
                (rgb) & 0xFF));
    }

    public static BaseColor fromRgbAlpha(int a, int rgb) {
        BaseColor result = fromRgb(rgb);
        // Maps a 0-255 alpha onto a 0-100000 scale with truncation, so 255 gives 100000 and 128
        // gives 12800000 / 255 = 50196; fromRgb sets no list, so this single filter is the whole
        // list.
        result.alpha = ImmutableList.<ColorTransform>of(new AlphaColorFilter((int) ((a * 1000) * 100 / 255d)));
        return result;
    }

    public static BaseColor fromRgbScaled(int r, int g, int b) {
        // Each component is divided by 1000000 with integer truncation, so 255000000 gives 255 and
        // 254999999 gives 254.
        return new RgbColor(Color.rgb(r / 1000000, g / 1000000, b / 1000000));
    }

    public static BaseColor fromRgbScaledAlpha(int a, int r, int g, int b) {
        BaseColor result = fromRgbScaled(r, g, b);
        result.alpha = ImmutableList.<ColorTransform>of(new AlphaColorFilter((int) ((a * 1000) * 100 / 255d)));
        return result;
    }

    public static BaseColor fromRgbScaledWithTransforms(int r, int g, int b,
            ImmutableList<ColorTransform> transforms) {
        return new RgbColor(Color.rgb(r / 1000000, g / 1000000, b / 1000000),
                transforms);
    }

    public static BaseColor fromRgbWithTransforms(int rgb,
            ImmutableList<ColorTransform> transforms) {
        return new RgbColor(Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF,
                (rgb) & 0xFF), transforms);
    }

    public static BaseColor fromSystemColor(com.lanrobex.office.powerpoint.SystemColor systemColor) {
        return new SystemColor(systemColor);
    }

    public static BaseColor fromSystemColorWithTransforms(
            com.lanrobex.office.powerpoint.SystemColor systemColor,
            ImmutableList<ColorTransform> transforms) {
        return new SystemColor(systemColor, transforms);
    }

    public static BaseColor fromStyleColor(ThemeColorSlot styleColor) {
        return new StyleColorRef(styleColor);
    }

    public static BaseColor fromStyleColorWithTransforms(
            ThemeColorSlot styleColor, ImmutableList<ColorTransform> transforms) {
        return new StyleColorRef(styleColor, transforms);
    }

    public static BaseColor fromScheme(NamedColor scheme) {
        return new SchemeSlotColor(scheme);
    }

    public static BaseColor fromSchemeWithTransforms(NamedColor scheme,
            ImmutableList<ColorTransform> transforms) {
        return new SchemeSlotColor(scheme, transforms);
    }

    /**
     * Returns the given color unchanged.
     * 
     * @param color
     *            The color.
     * @return The same color.
     */
    public static BaseColor unwrap(BaseColor color) {
        return color;
    }

    /**
     * The wrapper resolves color with color's own transforms first and only then applies this
     * list, so the two lists stack rather than merge.
     */
    public static BaseColor withTransforms(BaseColor color,
            ImmutableList<ColorTransform> transforms) {
        return new TransformedColor(color, transforms);
    }

    public static BaseColor fromHsl(int h, int s, int l) {
        BaseColor result;
        // Zero saturation means grey: l is cut to whole thousandths by integer division and read
        // against 100, so l = 50000 gives 0.5, and d = (int) 127.5 = 127 for all three channels.
        if (s == 0) {
            int d = (int) (l / 1000 / 100f * 255);
            result = new RgbColor(Color.rgb(d, d, d));

        } else {
            // h is divided by 60000 with truncation to whole degrees and later taken as a fraction
            // of 360; s and l are truncated as in the grey case, so 100000 reads as 1.0.
            int hue = (h / 60000);
            float luminance = l / 1000 / 100f;
            float saturation = s / 1000 / 100f;

            float temp2;
            // temp2 and temp1 are the upper and lower levels that each channel moves between, and
            // the formula for temp2 switches at half lightness.
            if (luminance < .5d) {
                temp2 = luminance * (1 + saturation);
            } else {
                temp2 = luminance + saturation - (luminance * saturation);
            }
            float temp1 = 2 * luminance - temp2;

            // Red, green and blue sample the hue a third of a turn apart; the wrap steps below
            // bring each one back into 0..1 when the offset pushes it outside.
            float tempR = hue / 360f + 1 / 3f;
            float tempG = hue / 360f;
            float tempB = hue / 360f - 1 / 3f;

            if (tempR < 0) {
                tempR++;
            }
            if (tempG < 0) {
                tempG++;
            }
            if (tempB < 0) {
                tempB++;
            }

            if (tempR > 1) {
                tempR--;
            }
            if (tempG > 1) {
                tempG--;
            }
            if (tempB > 1) {
                tempB--;
            }

            // Each channel falls into one of four bands of its position: a rising ramp below 1/6,
            // temp2 up to 1/2, a falling ramp up to 2/3, and temp1 after that. With h = 0, s =
            // 100000 and l = 50000, temp1 is 0 and temp2 is 1. Red at 1/3 takes temp2 and green at
            // 0 takes the start of the ramp, which gives red 255 and green 0.
            float resR, resG, resB;
            if (tempR < 1f / 6f) {
                resR = (temp1 + (temp2 - temp1) * 6 * tempR);
            } else if (1f / 6f <= tempR && tempR <= 1f / 2f) {
                resR = temp2;
            } else if (1f / 2f < tempR && tempR < 2f / 3f) {
                resR = (temp1 + (temp2 - temp1) * 6 * (2f / 3f - tempR));
            } else {
                resR = temp1;
            }

            if (tempG < 1f / 6f) {
                resG = (temp1 + (temp2 - temp1) * 6 * tempG);
            } else if (1f / 6f <= tempG && tempG <= 1f / 2f) {
                resG = temp2;
            } else if (1f / 2f < tempG && tempG < 2f / 3f) {
                resG = (temp1 + (temp2 - temp1) * 6 * (2f / 3f - tempG));
            } else {
                resG = temp1;
            }

            if (tempB < 1f / 6f) {
                resB = (temp1 + (temp2 - temp1) * 6 * tempB);
            } else if (1f / 6f <= tempB && tempB <= 1f / 2f) {
                resB = temp2;
            } else if (1f / 2f < tempB && tempB < 2f / 3f) {
                resB = (temp1 + (temp2 - temp1) * 6 * (2f / 3f - tempB));
            } else {
                resB = temp1;
            }

            // Multiplying by 255 and casting truncates, so a channel of 0.999 becomes 254.
            result = new RgbColor(Color
                    .rgb((int) (resR * 255), (int) (resG * 255), (int) (resB * 255)));
        }
        return result;
    }

    /**
     * Repeats fromHsl step for step and passes the list to the RgbColor, so both factories give
     * the same base int only while the two stay in step.
     */
    public static BaseColor fromHslWithTransforms(int h, int s, int l,
            ImmutableList<ColorTransform> transforms) {
        BaseColor result;
        if (s == 0) {
            int d = (int) (l / 1000 / 100f * 255);
            result = new RgbColor(Color.rgb(d, d, d), transforms);

        } else {
            int hue = (h / 60000);
            float luminance = l / 1000 / 100f;
            float saturation = s / 1000 / 100f;

            float temp2;
            if (luminance < .5d) {

                temp2 = luminance * (1 + saturation);
            } else {
                temp2 = luminance + saturation - luminance * saturation;
            }
            float temp1 = 2 * luminance - temp2;

            float tempR = hue / 360f + 1 / 3f;
            float tempG = hue / 360f;
            float tempB = (hue / 360f) - 1 / 3f;

            if (tempR < 0) {
                tempR++;
            }
            if (tempG < 0) {
                tempG++;
            }
            if (tempB < 0) {
                tempB++;
            }

            if (tempR > 1) {
                tempR--;
            }
            if (tempG > 1) {
                tempG--;
            }
            if (tempB > 1) {
                tempB--;
            }

            float resR, resG, resB;
            if (tempR < 1f / 6f) {
                resR = (temp1 + (temp2 - temp1) * 6 * tempR);
            } else if (1f / 6f <= tempR && tempR <= 1f / 2f) {
                resR = temp2;
            } else if (1f / 2f < tempR && tempR < 2f / 3f) {
                resR = (temp1 + (temp2 - temp1) * 6 * (2f / 3f - tempR));
            } else {
                resR = temp1;
            }

            if (tempG < 1f / 6f) {
                resG = (temp1 + (temp2 - temp1) * 6 * tempG);
            } else if (1f / 6f <= tempG && tempG <= 1f / 2f) {
                resG = temp2;
            } else if (1f / 2f < tempG && tempG < 2f / 3f) {
                resG = (temp1 + (temp2 - temp1) * 6 * (2f / 3f - tempG));
            } else {
                resG = temp1;
            }
            if (tempB < 1f / 6f) {
                resB = (temp1 + (temp2 - temp1) * 6 * tempB);
            } else if (1f / 6f <= tempB && tempB <= 1f / 2f) {

                resB = temp2;
            } else if (1f / 2f < tempB && tempB < 2f / 3f) {
                resB = (temp1 + (temp2 - temp1) * 6 * (2f / 3f - tempB));
            } else {
                resB = temp1;
            }
            result = new RgbColor(Color
                    .rgb((int) (resR * 255), (int) (resG * 255), (int) (resB * 255)),
                    transforms);
        }
        return result;
    }

    /**
     * A convenience method to get the RGB value.
     * 
     * @param ctx
     *            The drawing context.
     * @return A red, green and blue triple with an upper byte set to
     *         <code>0</code>.
     */
    public final int toRgb(ColorResolver ctx) {
        return applyTransforms(ctx) & 0xFFFFFF;
    }

    /**
     * Each transform receives the previous one's output, so the order of the list changes the
     * result; StyleColorRef and TransformedColor call this on other colors inside their
     * resolveBase, which nests one full pipeline inside another.
     */
    public int applyTransforms(ColorResolver ctx) {
        int result = resolveBase(ctx);
        if (alpha != null) {
            for (int i = 0; i < alpha.size(); i++) {
                result = alpha.get(i).transform(result);
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Returns the color before this object's own transforms; subclasses may use ctx or ignore it.
     */
    protected abstract int resolveBase(ColorResolver ctx);
}

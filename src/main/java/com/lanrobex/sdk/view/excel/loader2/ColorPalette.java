/*
 * Holds four UI colors and a six-slot chart palette, starting from fixed opaque defaults and
 * optionally replaced from a theme reader. loadTheme takes a style index from 1 to 48 and runs
 * five loaders that read named theme colors, force full alpha and in most cases apply ColorUtils
 * tints, with index ranges choosing the names and tint factors. getColor reads the palette
 * cyclically, passing indexes past the sixth slot through shadeColor so later cycles differ
 * slightly. The fields are changed in place, so a later valid loadTheme call overwrites what an
 * earlier one set.
 */
package com.lanrobex.sdk.view.excel.loader2;

/**
 * <code>ColorPalette</code> represents a set of UI colors
 * derived from a theme.
 */
public class ColorPalette {

    /** The background color. */
    public int backgroundColor = 0xFFFFFFFF;

    /** The highlight color. */
    public int highlightColor = 0xFFE7E7E7;

    /** The text color. */
    public int textColor = 0xFF000000;

    /** The border color. */
    public int borderColor = 0xFF000000;

    /** Protected list of object palette 6 colors. */
    protected int[] paletteColors;

    /** Default Constructor. */
    public ColorPalette()
    {
        // Exactly six slots are needed: getColor divides by paletteColors.length and every palette
        // loader case writes slots 0 to 5, so a shorter array would fail on those writes.
        paletteColors = new int[6];
        paletteColors[0] = 0xFF4F81BD;
        paletteColors[1] = 0xFFC0504D;
        paletteColors[2] = 0xFF9BBB59;
        paletteColors[3] = 0xFF71588F;
        paletteColors[4] = 0xFF4198AF;
        paletteColors[5] = 0xFFDB843D;
    }

    /**
     * Returns a color from the palette.
     * The color list is cyclic. If the given position is greater than the
     * list the same colors will be returned, but the cycle is repeated with
     * an increased shading.
     *
     * @param index  The color index in the palette list.
     *
     * @return  Requested color.
     */
    public int getColor(final int index)
    {
        int result;

        // A negative index falls back to slot 0 instead of being reduced, since Java's % would
        // yield a negative position here.
        if (index >= 0)
        {
            int color;
            // Example: index 8 gives position 8 % 6 = 2 and cycle 8 / 6 = 1, so slot 2 is shaded
            // by 1; indexes 0 to 5 have cycle 0 and return the stored color unchanged.
            int position = index % paletteColors.length;
            int cycle = index / paletteColors.length;
            color = paletteColors[position];
            if (0 != cycle)
                color = shadeColor(color, cycle);

            result = color;
        }
        else
            result = paletteColors[0];

        return result;
    }

    /**
     * Shades a color by <i>shadingAmount</i>. The result is fully opaque.
     *
     * @param inputColor The source color
     * @param shadingAmount    The amount added to each channel of the color; each
     * channel keeps only its low 8 bits.
     * @return The new color.
     */
    protected int shadeColor(final int inputColor , final int shadingAmount)
    {
        // The 0xFF placed in the second byte ends in the top alpha byte after the two 8-bit shifts
        // below, so the result is opaque and the input color's own alpha is never read.
        int finalColor = 0;

        // Set alpha.
        finalColor |= 0x0000FF00;

        // Set red.
        int red = (inputColor & 0xFF0000) >> 16;
        red += shadingAmount;
        // Masking keeps the low 8 bits, so a channel pushed past 255 wraps, e.g. 0xFF + 1 becomes
        // 0x00.
        finalColor |= (red & 0x000000FF);

        // Set green.
        finalColor <<= 8;
        int green = (inputColor & 0x0000FF00) >> 8;
        green = green + shadingAmount;
        finalColor |= (green & 0x000000FF);

        // Set blue.
        finalColor <<= 8;
        int blue = (inputColor & 0x000000FF);
        blue = blue + shadingAmount;
        // Example: 0xFF9BBB59 shaded by 1 gives red 0x9C, green 0xBC, blue 0x5A and a result of
        // 0xFF9CBC5A.
        finalColor |= (blue & 0x000000FF);

        return finalColor;
    }

    /**
     * Sets object colors from theme information and a given
     * index.
     *
     * @param index The color index to retrieve the color from.
     * @param theme A theme color object.
     */
    public void loadTheme(final int index, final ThemeColorsReader theme)
    {
        // Outside 1 to 48, or with a null theme, nothing changes and the defaults or an earlier
        // call's colors stay; each loader reads only index and theme, so their order does not
        // affect results.
        if (index >= 1 && index <= 48 && null != theme)
        {
            loadBackgroundColor(index, theme);

            loadHighlightColor(index, theme);

            loadTextColor(index, theme);

            loadBorderColor(index, theme);

            loadPaletteColors(index, theme);
        }
    }

    /** Load background color. */
    protected void loadBackgroundColor(int index, ThemeColorsReader theme)
    {
        // Indexes 41 to 48 take dk1 and lower ones lt1; OR-ing 0xFF000000 makes the color opaque,
        // since theme values such as the reader's 0x00FFFFFF fallback carry zero alpha.
        if (index >= 41)
        {
            backgroundColor = theme.getColorByName("dk1");
            backgroundColor |= 0xFF000000;
        }
        else
        {
            backgroundColor = theme.getColorByName("lt1");
            backgroundColor |= 0xFF000000;
        }
    }

    /** Load highlight color. */
    protected void loadHighlightColor(int index, ThemeColorsReader theme)
    {
        // Ranges: below 33 gives opaque lt1, 33 and 34 give dk1 tinted by 0.88, 35 to 40 give an
        // accent tinted by 0.93, and 41 and above give dk1 tinted by 0.3.
        if (index >= 33)
        {
            if (index >= 35)
            {
                if (index >= 35 && index < 41)
                {
                    // index - 34 maps 35 to accent1 and 40 to accent6, e.g. 37 reads accent3;
                    // alpha is forced after tinting here, so the result is opaque whatever
                    // applyTint returns.
                    highlightColor = theme.getColorByName("accent" + (index - 34));
                    highlightColor = ColorUtils.applyTint(0.93, highlightColor);
                    highlightColor |= 0xFF000000;
                }
                else
                {
                    highlightColor = theme.getColorByName("dk1");
                    highlightColor |= 0xFF000000;
                    highlightColor = ColorUtils.applyTint(0.3, highlightColor);
                }
            }
            else
            {
                highlightColor = theme.getColorByName("dk1");
                highlightColor |= 0xFF000000;
                highlightColor = ColorUtils.applyTint(0.88, highlightColor);
            }
        }
        else
        {
            highlightColor = theme.getColorByName("lt1");
            highlightColor |= 0xFF000000;
        }
    }

    /** Load text color. */
    protected void loadTextColor(int index, ThemeColorsReader theme)
    {
        // Both ranges read tx1, which the theme reader looks up under lt1; only the tint factor
        // differs between 41 and above and lower indexes.
        if (index >= 41)
        {
            textColor = theme.getColorByName("tx1");
            textColor |= 0xFF000000;
            textColor = ColorUtils.applyTint(-0.3, textColor);
        }
        else
        {
            textColor = theme.getColorByName("tx1");
            textColor |= 0xFF000000;
            textColor = ColorUtils.applyTint(-0.5, textColor);
        }
    }

    /** Load palette colors. */
    protected void loadPaletteColors(int index, ThemeColorsReader theme)
    {
        // For loadTheme's range 1 to 48 the remainder is 0 to 7, so a case always runs; a negative
        // index from a direct call gives a negative remainder and lands in default.
        int res = index % 8;
        switch (res)
        {
            // Remainders 3 to 7 use accent1 to accent5 and 0 counts as 8, giving accent6, so the
            // accent number is the remainder minus 2; e.g. index 12 gives 4 and accent2, index 16
            // gives 0 and accent6.
            case 0:
            {
                int baseColor = 0xFF000000 | theme.getColorByName("accent6");
                paletteColors[0] = ColorUtils.applyTint(-0.30, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.05, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.30, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.73, baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.88, baseColor);
                break;
            }
            // Remainder 1 (indexes 1, 9, 17, 25, 33, 41) builds all six slots from dk1 alone.
            case 1:
            {
                int baseColor = 0xFF000000 | theme.getColorByName("dk1");
                paletteColors[0] = ColorUtils.applyTint( 0.93, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.78, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.88, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.7 , baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.3 , baseColor);
                break;
            }
            // Remainder 2 (indexes 2, 10, 18, 26, 34, 42) copies the six accents untinted, only
            // made opaque.
            case 2:
            {
                paletteColors[0] = 0xFF000000 | theme.getColorByName("accent1");
                paletteColors[1] = 0xFF000000 | theme.getColorByName("accent2");
                paletteColors[2] = 0xFF000000 | theme.getColorByName("accent3");
                paletteColors[3] = 0xFF000000 | theme.getColorByName("accent4");
                paletteColors[4] = 0xFF000000 | theme.getColorByName("accent5");
                paletteColors[5] = 0xFF000000 | theme.getColorByName("accent6");
                break;
            }
            case 3:
            {
                int baseColor =  0xFF000000 | theme.getColorByName("accent1");
                paletteColors[0] = ColorUtils.applyTint(-0.30, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.05, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.30, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.73, baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.88, baseColor);
                break;
            }
            case 4:
            {
                int baseColor = 0xFF000000 | theme.getColorByName("accent2");
                paletteColors[0] = ColorUtils.applyTint(-0.30, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.05, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.30, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.73, baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.88, baseColor);
                break;
            }
            case 5:
            {
                int baseColor = 0xFF000000 | theme.getColorByName("accent3");
                paletteColors[0] = ColorUtils.applyTint(-0.30, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.05, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.30, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.73, baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.88, baseColor);
                break;
            }
            case 6:
            {
                int baseColor = 0xFF000000 | theme.getColorByName("accent4");
                paletteColors[0] = ColorUtils.applyTint(-0.30, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.05, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.30, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.73, baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.88, baseColor);
                break;
            }
            case 7:
            {
                int baseColor = 0xFF000000 | theme.getColorByName("accent5");
                paletteColors[0] = ColorUtils.applyTint(-0.30, baseColor);
                paletteColors[1] = ColorUtils.applyTint( 0.05, baseColor);
                paletteColors[2] = ColorUtils.applyTint( 0.30, baseColor);
                paletteColors[3] = ColorUtils.applyTint( 0.55, baseColor);
                paletteColors[4] = ColorUtils.applyTint( 0.73, baseColor);
                paletteColors[5] = ColorUtils.applyTint( 0.88, baseColor);
                break;
            }
            default:
            {
                // Do nothing... the colors may have been set in a previous call for loadTheme.
                break;
            }
        }
    }

    /**
     * Indexes 41 to 48 take tx1 (read by the theme reader as lt1) and lower ones dk1, both made
     * opaque without tinting.
     */
    protected void loadBorderColor(int index, ThemeColorsReader theme)
    {
        if (index >= 41)
        {
            borderColor = theme.getColorByName("tx1");
            borderColor |= 0xFF000000;
        }
        else
        {
            borderColor = theme.getColorByName("dk1");
            borderColor |= 0xFF000000;
        }
    }
}

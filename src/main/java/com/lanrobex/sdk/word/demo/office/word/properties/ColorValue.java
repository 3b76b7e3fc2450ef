package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Value class for storing a color.
 */
public class ColorValue extends Property {
    /**
     * Color property that is either an explicit RGB value or automatic.
     */
    private static final long serialVersionUID = 8491500895275955180L;

    public static final ColorValue AUTO = new ColorValue(true);

    /** Rgb color. */
    private int rgb;

    /** Contains if the auto value is set. */
    private boolean auto;

    /**
     * Creates a new instance of <code>ColorValue</code>.
     * 
     * @param rgb
     *            The color.
     */
    public ColorValue(final int rgb) {
        this.rgb = rgb;
    }

    /**
     * Creates a new instance of <code>ColorValue</code>. If the parameter is
     * true, the color is automatic.
     * 
     * @param auto
     *            Is the color automatic?
     */
    private ColorValue(final boolean auto) {
        this.auto = auto;
    }

    /**
     * @return the rgb
     */
    public int getValue() {
        // An auto color reports -1, which is the same value as opaque white in ARGB.
        return auto ? -1 : rgb;
    }

    @Override
    public boolean equalTo(final Property object) {
        if (object instanceof ColorValue) {
            return rgb == ((ColorValue) object).rgb
                    && auto == ((ColorValue) object).auto;
        }
        return false;
    }

    /**
     * @return rgb value
     */
    public int getRgb() {
        // Strips the alpha byte. For example, 0xff123456 gives 0x123456.
        return auto ? -1 : 0x00ffffff & rgb;
    }

    public boolean isAuto() {
        return auto;
    }

    @Override
    public String toString() {
        if (!auto) {
            return "0x" + Integer.toHexString(rgb);
        }
        return "(auto)";
    }
}

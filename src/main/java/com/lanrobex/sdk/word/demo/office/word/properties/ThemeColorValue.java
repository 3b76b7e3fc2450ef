package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * A colour taken from the document theme: the resolved ARGB value and the theme colour it came
 * from, with its tint and shade.
 */
public class ThemeColorValue extends ColorValue {
    private static final long serialVersionUID = 1L;

    private final String themeColor;

    private final int tint;

    private final int shade;

    public ThemeColorValue(int argb, String themeColor, int tint, int shade) {
        super(argb);
        this.themeColor = themeColor;
        this.tint = tint;
        this.shade = shade;
    }

    @Override
    public boolean equalTo(Property object) {
        // The ARGB check comes first; two theme colours with the same ARGB still differ by name,
        // tint or shade.
        if (!super.equalTo(object)) {
            return false;
        }
        // A plain ColorValue never equals a theme colour here, even with the same ARGB.
        if (!(object instanceof ThemeColorValue)) {
            return false;
        }
        ThemeColorValue other = (ThemeColorValue) object;
        // Null names match only each other.
        return tint == other.tint && shade == other.shade
                && (themeColor == null ? other.themeColor == null : themeColor.equals(other.themeColor));
    }
}

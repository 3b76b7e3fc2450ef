/*
 * Solid fill naming a colour by PrefixedId with an optional BaseColor tint; two styles match when
 * the ids are equal and the tints are both null or match through BaseColor.matches.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public final class SolidStyle extends FillStyle {

    private static final long serialVersionUID = 1955104315336091737L;

    private PrefixedId color;

    private BaseColor tint;

    public SolidStyle(PrefixedId color) {
        super();
        this.color = color;
    }

    public SolidStyle(PrefixedId color, BaseColor tint) {
        super();
        this.color = color;
        this.tint = tint;
    }

    @Override
    public boolean matches(PropertyValue value) {
        if (value instanceof SolidStyle) {
            BaseColor otherTint = ((SolidStyle) value).tint;
            // The id is compared with equals on this style's color, so that color must not be
            // null; the one-argument constructor leaves tint null.
            return color.equals(((SolidStyle) value).color) && (tint == null
                    ? otherTint == null : tint.matches(otherTint));
        } else {
            return false;
        }
    }

    public PrefixedId getColor() {
        return color;
    }

    public BaseColor getTint() {
        return tint;
    }

}

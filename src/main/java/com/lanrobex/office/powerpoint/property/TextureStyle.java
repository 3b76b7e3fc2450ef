/*
 * Texture fill holding one BaseColor; the two-argument constructor wraps the given colour with an
 * AlphaColorFilter built from the alpha value, and matching delegates to BaseColor.matches.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.filter.AlphaColorFilter;

public final class TextureStyle extends FillStyle {

    private static final long serialVersionUID = 6597187571073587178L;

    private BaseColor value;

    public TextureStyle(BaseColor value) {
        super();
        this.value = value;
    }

    public TextureStyle(BaseColor value, FixedValue alpha) {
        super();
        this.value = BaseColor.withTransforms(value, ImmutableList.of(new AlphaColorFilter(
                alpha.getValue())));
    }

    @Override
    public boolean matches(PropertyValue other) {
        // Here the other style's colour is the receiver and this one the argument, the reverse of
        // the order SolidStyle and PatternStyle use.
        return other instanceof TextureStyle && ((TextureStyle) other).value
                .matches(value);
    }

    public BaseColor getValue() {
        return value;
    }
}

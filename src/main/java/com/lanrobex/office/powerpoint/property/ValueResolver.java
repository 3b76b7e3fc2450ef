/*
 * Abstract, serializable source of a property value worked out from a FontScheme, with a BaseColor
 * fallback. constant gives a resolver that returns the same value for any context and has no
 * fallback.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

import java.io.Serializable;

public abstract class ValueResolver implements Serializable {
    private static final long serialVersionUID = 1L;

    public ValueResolver() {
    }

    /**
     * The anonymous subclass captures value; resolve ignores its context argument and getFallback
     * returns null.
     */
    public static ValueResolver constant(final PropertyValue value) {
        return new ValueResolver() {
            private static final long serialVersionUID = 1L;

            @Override
            public BaseColor getFallback() {
                return null;
            }

            @Override
            public PropertyValue resolve(FontScheme context) {
                return value;
            }
        };
    }

    public abstract PropertyValue resolve(FontScheme context);

    public abstract BaseColor getFallback();
}

/*
 * Base for fill values that also serve as style lookups; subclasses supply matches, isNull
 * defaults to false, and the EMPTY sentinel overrides it to true and matches only itself.
 */
package com.lanrobex.office.powerpoint.property;

public abstract class FillStyle implements PropertyValue, StyleLookup {
    private static final long serialVersionUID = 1999922639769596346L;

    public static final FillStyle EMPTY = new FillStyle() {

        private static final long serialVersionUID = 1L;

        @Override
        public boolean matches(PropertyValue value) {
            return value == this;
        }

        @Override
        public boolean isNull() {
            return true;
        }
    };

    @Override
    public boolean isNull() {
        return false;
    }
}

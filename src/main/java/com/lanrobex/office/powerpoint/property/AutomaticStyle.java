/*
 * Fill value with a private constructor, so code obtains it through getInstance; matches compares
 * by reference, so only that same object matches.
 */
package com.lanrobex.office.powerpoint.property;

public class AutomaticStyle extends FillStyle {

    private static final long serialVersionUID = -8991612450331158339L;

    private static final AutomaticStyle INSTANCE = new AutomaticStyle();

    public static final AutomaticStyle getInstance() {
        return INSTANCE;
    }

    private AutomaticStyle() {
    }

    @Override
    public boolean matches(PropertyValue value) {
        return this == value;
    }
}

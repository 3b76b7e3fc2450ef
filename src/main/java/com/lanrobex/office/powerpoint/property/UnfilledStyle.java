/*
 * Shared fill instance from getInstance; matching is by reference, so a separately constructed
 * UnfilledStyle does not match it.
 */
package com.lanrobex.office.powerpoint.property;

public final class UnfilledStyle extends FillStyle {

    private static final long serialVersionUID = 512821416470143049L;

    private static final UnfilledStyle INSTANCE = new UnfilledStyle();

    public static final UnfilledStyle getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean matches(PropertyValue value) {
        return this == value;
    }

}

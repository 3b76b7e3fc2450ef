/*
 * IntProperty subclass whose of factory returns the shared ZERO for 0 and a new object otherwise;
 * fromInt makes the same call, typed as IntProperty.
 */
package com.lanrobex.office.powerpoint.property;

public class IntegerProperty extends IntProperty {
    private static final long serialVersionUID = -5312028114334077615L;
    public static final IntegerProperty ZERO = new IntegerProperty(0);

    public IntegerProperty(int value) {
        super(value);
    }

    public static IntegerProperty of(int value) {
        return value == 0 ? ZERO : new IntegerProperty(value);
    }

    public static IntProperty fromInt(int value) {
        return of(value);
    }
}

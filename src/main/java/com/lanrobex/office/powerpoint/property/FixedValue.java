/*
 * Wraps an int as a property value whose scaled form is the int divided by 1000. It keeps shared
 * instances for 0 and 100000.
 */
package com.lanrobex.office.powerpoint.property;

public class FixedValue implements PropertyValue {
    private static final long serialVersionUID = 5868205677123282215L;
    private int value;
    public static final FixedValue ZERO;
    public static final FixedValue FULL;

    static {
        ZERO = new FixedValue(0);
        FULL = new FixedValue(100000);
    }

    public FixedValue(int value) {
        this.value = value;
    }

    /**
     * Only 0 reuses the shared ZERO; of(100000) builds a new object rather than returning FULL.
     */
    public static FixedValue of(int value) {
        return value == 0 ? ZERO : new FixedValue(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean matches(PropertyValue otherValue) {
        return false;
    }

    /**
     * The cast keeps the division from truncating: FULL gives 100000 / 1000.0 = 100.0, and 50000
     * gives 50.0.
     */
    public double getScaled() {
        return (double) value / 1000.0D;
    }
}

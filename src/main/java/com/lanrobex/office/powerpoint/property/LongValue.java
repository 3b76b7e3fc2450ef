/*
 * Wraps a long as a property value. of shares one ZERO instance, and matches compares the numbers,
 * so shared and fresh instances behave alike.
 */
package com.lanrobex.office.powerpoint.property;

public class LongValue implements PropertyValue {
    private static final long serialVersionUID = 1296675675981097084L;
    public static final LongValue ZERO;
    private long value;

    static {
        ZERO = new LongValue(0);
    }

    public LongValue(long value) {
        this.value = value;
    }

    /**
     * Only 0 maps to the shared ZERO; any other number builds a new object.
     */
    public static LongValue of(long value) {
        return value == 0 ? ZERO : new LongValue(value);
    }

    public final long getValue() {
        return value;
    }

    @Override
    public boolean matches(PropertyValue otherValue) {
        if (!(otherValue instanceof LongValue))
            return false;

        LongValue other = (LongValue) otherValue;
        return this.value == other.value;
    }

    @Override
    public String toString() {
        // Prints as Long(42) for a value of 42.
        return "Long(" + value + ")";
    }
}

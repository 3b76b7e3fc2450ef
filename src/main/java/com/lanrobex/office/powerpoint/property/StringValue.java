/*
 * Wraps a String as a property value. It shares one EMPTY instance for the empty string and
 * compares values by character content.
 */
package com.lanrobex.office.powerpoint.property;

public class StringValue implements PropertyValue {
    private static final long serialVersionUID = -7534490139176086035L;
    public static final StringValue EMPTY = new StringValue("");
    private String value;

    public StringValue(String value) {
        this.value = value;
    }

    public static StringValue of(String value) {
        // Because the test is "".equals(value), only the empty string maps to EMPTY; any other
        // argument builds a new object.
        return "".equals(value) ? EMPTY : new StringValue(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean matches(PropertyValue otherValue) {
        if (!(otherValue instanceof StringValue)) {
            return false;
        } else {
            StringValue other = (StringValue) otherValue;
            // compareTo returns 0 only for equal strings, so "ab" matches "ab" but not "AB".
            return value.compareTo(other.value) == 0;
        }
    }

    @Override
    public String toString() {
        // Prints as String(abc) for a value of abc.
        return "String(" + value + ")";
    }
}

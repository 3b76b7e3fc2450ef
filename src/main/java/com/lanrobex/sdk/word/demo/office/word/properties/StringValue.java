package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Value class for storing a string.
 */
public class StringValue extends Property {
    private static final long serialVersionUID = 605038096190227392L;
    private String value;

    /**
     * constructor will set the string value.
     * 
     * @param value
     *            Value to set.
     */
    public StringValue(final String value) {
        super();
        this.value = value;
    }

    /**
     * Return the set string value
     * 
     * @return The string value
     */
    public String getValue() {
        return value;
    }

    /**
     * Return if this string value has the same content like the given value.
     * 
     * @param object
     *            Value to compare.
     * @return True if the given value is equal to this object, false
     *         otherwise.
     */
    @Override
    public boolean equalTo(final Property object) {
        // Comparison is by content through compareTo, so a null value here throws when compared.
        return object instanceof StringValue
                && value.compareTo(((StringValue) object).value) == 0;
    }

    /**
     * @return string
     */
    @Override
    public String toString() {
        return "S(" + value + ")";
    }
}

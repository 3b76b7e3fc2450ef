package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * An immutable boolean property. Instances come only from valueOf, which returns one of two shared
 * constants.
 */
public class BooleanValue extends Property {
    private static final long serialVersionUID = 7179831456054071119L;
    /**
     * Contains a constant for the no value.
     */
    public static final BooleanValue FALSE = new BooleanValue(false);

    /**
     * Contains a constant for the yes value.
     */
    public static final BooleanValue TRUE = new BooleanValue(true);

    /** contains the value. */
    boolean value;

    /**
     * hidden constructor for a BooleanValue with the given value.
     */
    private BooleanValue(final boolean value) {
        this.value = value;
    }

    /**
     * Return a BooleanValue Instance depending on the given value.
     * 
     * @param value
     *            Which (boolean) value should the returned Instance contain
     * @return BooleanValue Instance
     */
    public static BooleanValue valueOf(final boolean value) {
        // Returning the shared constants means a comparison by reference gives the same result as
        // equalTo.
        if (!value) {
            return BooleanValue.FALSE;
        }
        return BooleanValue.TRUE;
    }

    /**
     * Returns the stored value.
     * 
     * @return The stored value.
     */
    public boolean getValue() {
        return value;
    }

    /**
     * returns whether the given property is a BooleanValue with the same value.
     */
    @Override
    public boolean equalTo(final Property object) {
        if (object instanceof BooleanValue) {
            return value == ((BooleanValue) object).value;
        }
        return false;
    }

    /**
     * @return string
     */
    @Override
    public String toString() {
        if (!getValue()) {
            return "FALSE";
        }
        return "TRUE";
    }

}

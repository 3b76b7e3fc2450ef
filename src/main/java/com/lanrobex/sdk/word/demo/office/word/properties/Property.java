package com.lanrobex.sdk.word.demo.office.word.properties;

import java.io.Serializable;

/**
 * Base of the values held in property maps.
 */
public abstract class Property implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Marker for a property that is not set; storing it clears the property.
     */
    public static final Property NULL_PROPERTY = new Property() {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean equalTo(Property prop) {
            // Equal only to itself, so an unset value never matches a set one.
            return prop == this;
        }

        @Override
        public String toString() {
            return "(null)";
        }
    };

    /**
     * The same object as NULL_PROPERTY, so the two are always equal by identity.
     */
    public static final Property NO_VALUE = NULL_PROPERTY;

    public abstract boolean equalTo(Property prop);
}

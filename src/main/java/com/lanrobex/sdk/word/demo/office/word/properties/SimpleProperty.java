package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Property set made with one property.
 */
public class SimpleProperty extends PropertyMap {
    private static final long serialVersionUID = 1L;

    public SimpleProperty(int id, Property value) {
        // Storing NULL_PROPERTY here gives an empty set, since storing it clears the property.
        setProperty(id, value);
    }
}

/*
 * Wraps a string, with an optional attribute map, as a property value that matches on the text
 * alone.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Map;

public class TextValue implements PropertyValue {
    private static final long serialVersionUID = -1358700210421241300L;
    private String text;
    private Map attributes;

    /**
     * This constructor leaves attributes null, so getAttributes returns null for such a value.
     */
    public TextValue(String text) {
        this.text = text;
    }

    public TextValue(String text, Map attributes) {
        this.text = text;
        this.attributes = attributes;
    }

    public Map getAttributes() {
        return this.attributes;
    }

    @Override
    public boolean matches(PropertyValue otherValue) {
        if (!(TextValue.class.isInstance(otherValue))) {
            return false;
        }
        TextValue value = (TextValue) otherValue;
        // Attributes are ignored, so two values with the same text and different maps match.
        return text.equals(value.text);
    }

    public String getText() {
        return text;
    }
}

package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Stores StyleProperties for refering to these values.
 */
public class StyleValue extends Property {
    private static final long serialVersionUID = 322968024329798358L;

    /**
     * Stored style.
     */
    protected StyleProperties style;

    /**
     * Constructor sets the style.
     */
    public StyleValue(final StyleProperties style) {
        super();
        this.style = style;
    }

    /**
     * Getter for the stored style.
     * 
     * @return The stored style.
     */
    public StyleProperties getStyle() {
        return style;
    }

    /**
     * This property is equal to the given property or not.
     * 
     * @param object
     *            The property to test.
     * @return The given property is an instance of the StyleValue and the sets
     *         of properties are equal or not.
     */
    @Override
    public boolean equalTo(final Property object) {
        if (object instanceof StyleValue) {
            // Delegates to equals on the stored properties, so a null style throws here.
            return style.equals(((StyleValue) object).style);
        }
        return false;
    }

    /**
     * Returns an easy to read string with the stored values.
     * 
     * @return The easy to read string of this object.
     */
    @Override
    public String toString() {
        return "[" + style.toString() + "]";
    }
}

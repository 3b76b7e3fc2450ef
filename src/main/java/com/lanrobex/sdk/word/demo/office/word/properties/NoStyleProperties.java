package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * this class is used if no properties are available for a particular object.
 * This fact is represented by a singleton instance of this class.
 */
public class NoStyleProperties extends StyleProperties {
    /** contains the serial version for versioning in de serialized object. */
    private static final long serialVersionUID = 1L;

    /** singleton instance. */
    public static NoStyleProperties INSTANCE = new NoStyleProperties();

    /** hidden constructor for the singleton pattern. */
    private NoStyleProperties() {
    }

    /**
     * for <b>NoStyleProperties</b> return always INSTANCE because this
     * instances can never be changed.
     * 
     * @return Now every instance is reference to same instance.
     */
    @Override
    public StyleProperties copy() {
        // Copying returns the shared instance because it holds no state.
        return INSTANCE;
    }

    /**
     * @param map
     *            The map where to copy this properties.
     */
    @Override
    public void copyTo(final PropertyMap map) {

    }

    /**
     * return null here because no property is available.
     */
    @Override
    public Property getRawProperty(final int key) {
        return null;
    }

    /**
     * Return true in this place because nothing properties available.
     * 
     * @return always true
     * @see NoStyleProperties#INSTANCE
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    /** @return true if o is an instance of this class, otherwise return false */
    @Override
    public boolean equals(final Object o) {
        // All instances are equal to each other, and to nothing else.
        return o instanceof NoStyleProperties;
    }

    /** return a string representation of this class. */
    @Override
    public String toString() {
        return "{no properties}";
    }
}

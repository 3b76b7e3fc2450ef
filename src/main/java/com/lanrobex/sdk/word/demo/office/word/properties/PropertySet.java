package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * here, the type-safe versions of the getProperty method are defined.
 */
public abstract class PropertySet {

    /**
     * Typed getters return the default when the key is unset. A property of another type causes a
     * ClassCastException.
     */
    public final int getInt(final int key, final int def) {
        final Property value = getProperty(key);
        return (value != null) ? ((IntProperty) value).getValue() : def;
    }

    public final String getString(final int key, final String def) {
        final Property value = getProperty(key);
        String ret = def;
        if (value != null) {
            ret = ((StringValue) value).getValue();
            // A stored StringValue holding null also yields the default.
            if (ret == null) {
                ret = def;
            }
        }
        return ret;
    }

    public final boolean getBoolean(final int key, final boolean def) {
        final Property value = getProperty(key);
        return (value != null) ? ((BooleanValue) value).getValue() : def;
    }

    public abstract Property getRawProperty(final int key);

    /**
     * this Method will retrieve a Property when its index is given.
     * The method getRawProperty can return the dummy property NULL_PROPERTY
     * which stands for a 'not set' property. This method checks for this
     * occurrence and returns null instead.
     * 
     * @param key
     *            the key of the property to retrieve
     * @return Returns the applicable property or null
     */
    public final Property getProperty(final int key) {
        final Property result = getRawProperty(key);
        // Translates the NULL_PROPERTY marker into null, so callers only need to check for null.
        return Property.NULL_PROPERTY.equalTo(result) ? (null) : result;
    }

    /**
     * this method does the same as the public method getProperty, but can be
     * overriden in subclasses if a special behavior is required.
     */
    public Property findProperty(final int key) {
        return getProperty(key);
    }
}

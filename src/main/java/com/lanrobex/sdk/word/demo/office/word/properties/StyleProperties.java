/*
 * Abstract base for a stylesheet entry's property set, adding copying to the typed lookups of
 * PropertySet. Subclasses must implement copyTo and isEmpty. The static block registers names for
 * ids 0, 1 and 2. copy makes a field-by-field copy through Object.clone, and clone delegates to
 * copy so that subclass overrides of copy govern both.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import java.io.Serializable;

/**
 * The class contains all properties of a stylesheet entry and is used to
 * specify the document's properties.
 */
public abstract class StyleProperties extends PropertySet implements
        Serializable, Cloneable {
    /** contains the serial ID for versioning in a serialization. */
    private static final long serialVersionUID = 1L;

    public static final int PROPERTY_1700 = 1700;

    public static final int SIMPLE_UNKNOWN_DATA = 1;
    public final static int PROPERTY_1500 = 1500;

    public final static int PROPERTY_0 = 0;

    /**
     * The key that the character cursor reads to look up a style by id; its value is 0.
     */
    public final static int STYLE_ID = PROPERTY_0;

    public static final int UNKNOWN_DATA_PROPERTIES = 2;
    public static final int PROPERTY_1600 = 1600;

    public static final int PROPERTY_1400 = 1400;

    public static final int PROPERTY_1300 = 1300;

    public static final int PROPERTY_1200 = 1200;

    public static final int PROPERTY_1100 = 1100;

    public static final int PROPERTY_1000 = 1000;
    public final static int PROPERTY_900 = 900;

    public final static int PROPERTY_800 = 800;
    public final static int PROPERTY_700 = 700;
    public final static int PROPERTY_600 = 600;
    public final static int PROPERTY_500 = 500;
    public final static int PROPERTY_400 = 400;
    public final static int PROPERTY_300 = 300;
    public final static int PROPERTY_200 = 200;
    public final static int PROPERTY_100 = 100;
    static {
        FieldNameRegistry.registerName(StyleProperties.STYLE_ID, "StyleId");

        FieldNameRegistry.registerName(
                StyleProperties.SIMPLE_UNKNOWN_DATA,
                "SimpleUnknownData");

        FieldNameRegistry.registerName(
                StyleProperties.UNKNOWN_DATA_PROPERTIES,
                "UnknownDataProperties");
    }

    /**
     * Object.clone copies fields by reference, so referenced objects are shared with the copy. If
     * cloning throws, the trace is printed and null is returned.
     */
    public StyleProperties copy() {
        StyleProperties obj = null;
        try {
            try {
                obj = (StyleProperties) super.clone();
            } catch (final CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public abstract void copyTo(PropertyMap map);

    /**
     * Is the entry empty?
     * 
     * @return true if empty, otherwise false
     */
    public abstract boolean isEmpty();

    @Override
    public Object clone() {
        // Delegates to copy, so a subclass such as NoStyleProperties, which returns its singleton
        // from copy, returns it here as well.
        return copy();
    }
}

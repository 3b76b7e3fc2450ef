/*
 * Fills one shared map with the built-in run property values, once, in a static block that runs
 * when the class is loaded. Only the ids listed there get a value here; others such as 101 or 110
 * are given none. All three public constants point at that same map.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Character (run) properties, ids 100 to 199.
 */
public class BorderProperties extends PropertyMap {
    private static final long serialVersionUID = 1L;

    /**
     * Built-in values of the run properties that readers take without a null check.
     */
    public static final BorderProperties DEFAULT = new BorderProperties();

    /**
     * EMPTY and DEFAULTS are the same object as DEFAULT, not separate empty maps, so a property
     * set through any of the three names is seen through all of them.
     */
    public static final BorderProperties EMPTY = DEFAULT;

    public static final BorderProperties DEFAULTS = DEFAULT;

    static {
        DEFAULT.setProperty(100, IntProperty.ZERO);
        DEFAULT.setProperty(102, IntProperty.ZERO);
        DEFAULT.setProperty(103, IntProperty.ZERO);
        DEFAULT.setProperty(104, BooleanValue.FALSE);
        DEFAULT.setProperty(105, BooleanValue.FALSE);
        DEFAULT.setProperty(106, IntProperty.ZERO);
        // 107 is the only integer default here that is not zero.
        DEFAULT.setProperty(107, IntProperty.valueOf(20));
        // 108 and 109 default to the automatic colour, not a fixed ARGB value.
        DEFAULT.setProperty(108, ColorValue.AUTO);
        DEFAULT.setProperty(109, ColorValue.AUTO);
        DEFAULT.setProperty(112, IntProperty.ZERO);
        DEFAULT.setProperty(114, IntProperty.ZERO);
        DEFAULT.setProperty(115, IntProperty.ZERO);
        DEFAULT.setProperty(116, BooleanValue.FALSE);
        DEFAULT.setProperty(123, BooleanValue.FALSE);
        DEFAULT.setProperty(126, BooleanValue.FALSE);
        DEFAULT.setProperty(127, BooleanValue.FALSE);
        DEFAULT.setProperty(128, BooleanValue.FALSE);
    }
}

/*
 * Declares the consecutive int ids 0 through 26. Each id is defined as the previous one plus one,
 * so PROPERTY_n always equals n, and inserting or removing an entry in the chain would shift every
 * id after it.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class PropertyIds {
    public static final int PROPERTY_0 = 0;

    /**
     * The chain starts here, e.g. PROPERTY_3 is 0 + 1 + 1 + 1, which is 3.
     */
    public static final int PROPERTY_1 = PROPERTY_0 + 1;

    public static final int PROPERTY_2 = PROPERTY_1 + 1;

    public static final int PROPERTY_3 = PROPERTY_2 + 1;

    public static final int PROPERTY_4 = PROPERTY_3 + 1;

    public static final int PROPERTY_5 = PROPERTY_4 + 1;

    public static final int PROPERTY_6 = PROPERTY_5 + 1;

    public static final int PROPERTY_7 = PROPERTY_6 + 1;

    public static final int PROPERTY_8 = PROPERTY_7 + 1;

    public static final int PROPERTY_9 = PROPERTY_8 + 1;

    public static final int PROPERTY_10 = PROPERTY_9 + 1;

    public static final int PROPERTY_11 = PROPERTY_10 + 1;

    public static final int PROPERTY_12 = PROPERTY_11 + 1;

    public static final int PROPERTY_13 = PROPERTY_12 + 1;

    public static final int PROPERTY_14 = PROPERTY_13 + 1;

    public static final int PROPERTY_15 = PROPERTY_14 + 1;

    public static final int PROPERTY_16 = PROPERTY_15 + 1;

    public static final int PROPERTY_17 = PROPERTY_16 + 1;

    public static final int PROPERTY_18 = PROPERTY_17 + 1;

    public static final int PROPERTY_19 = PROPERTY_18 + 1;

    public static final int PROPERTY_20 = PROPERTY_19 + 1;

    public static final int PROPERTY_21 = PROPERTY_20 + 1;

    public static final int PROPERTY_22 = PROPERTY_21 + 1;

    public static final int PROPERTY_23 = PROPERTY_22 + 1;

    public static final int PROPERTY_24 = PROPERTY_23 + 1;

    public static final int PROPERTY_25 = PROPERTY_24 + 1;

    /**
     * The last id in the chain; its value is 26.
     */
    public static final int PROPERTY_26 = PROPERTY_25 + 1;
}

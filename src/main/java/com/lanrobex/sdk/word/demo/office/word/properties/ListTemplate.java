package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * A list: the properties of its nine levels, each under its own key.
 */
public class ListTemplate extends PropertyMap {
    private static final long serialVersionUID = 1L;

    /**
     * Level n (0 to 8) lives under id 810 + n; LEVEL_KEYS is this same array.
     */
    public static final int[] LEVEL_PROPERTY_IDS = {810, 811, 812, 813, 814, 815, 816, 817, 818};

    public static final int[] LEVEL_KEYS = LEVEL_PROPERTY_IDS;
}

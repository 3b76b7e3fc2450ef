package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Properties of one list level, ids 900 to 999.
 */
public class LevelProperties extends PropertyMap {
    private static final long serialVersionUID = 1L;

    public static final LevelProperties DEFAULTS = new LevelProperties();
}

package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Properties of a field; property 700 holds the field code.
 */
public class Attribute extends PropertyMap {
    private static final long serialVersionUID = 1L;

    public static final String FIELD_NAME = "HYPERLINK";

    /**
     * All three constants hold the same string; changing FIELD_NAME changes the other two.
     */
    public static final String FIELD_START = FIELD_NAME;

    public static final String NOTE_PREFIX = FIELD_NAME;
}

package com.lanrobex.sdk.word.demo.office.word.model.properties;

import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;

/**
 * Properties of a comment: property 1401 holds its author's initials.
 */
public class ValueProperties extends PropertyMap {
    /**
     * Fixed at 1 so stored comment properties still deserialize after changes.
     */
    private static final long serialVersionUID = 1L;
}

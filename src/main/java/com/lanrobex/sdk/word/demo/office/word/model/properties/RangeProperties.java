package com.lanrobex.sdk.word.demo.office.word.model.properties;

import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;

/**
 * Properties of a footnote or endnote: property 1500 holds its number.
 */
public class RangeProperties extends PropertyMap {
    /**
     * Fixed at 1 so stored note properties still deserialize after changes.
     */
    private static final long serialVersionUID = 1L;
}

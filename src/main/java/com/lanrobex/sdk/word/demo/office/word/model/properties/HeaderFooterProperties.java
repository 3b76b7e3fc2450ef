package com.lanrobex.sdk.word.demo.office.word.model.properties;

import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;

/**
 * Properties of a header or footer story: property 1600 holds its slot (0 odd or all pages, 1 even pages, 2 first page).
 */
public class HeaderFooterProperties extends PropertyMap {
    /**
     * Fixed at 1 so stored header and footer maps still deserialize.
     */
    private static final long serialVersionUID = 1L;
}

package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Properties of a bookmark; property 400 holds its name.
 */
public class TextProps extends PropertyMap {
    /**
     * Fixed at 1 so stored bookmark properties still deserialize after changes.
     */
    private static final long serialVersionUID = 1L;
}

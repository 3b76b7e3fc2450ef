package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Section properties; the header and footer references of the default, even and first pages.
 */
public class ParagraphFormat extends PropertyMap {
    private static final long serialVersionUID = 1L;

    /**
     * Indexed by slot: 0 default, 1 even, 2 first page; each KEYS array is the same array as its
     * IDS array.
     */
    public static final int[] HEADER_PROPERTY_IDS = {1601, 1602, 1603};

    public static final int[] FOOTER_PROPERTY_IDS = {1604, 1605, 1606};

    public static final int[] HEADER_KEYS = HEADER_PROPERTY_IDS;

    public static final int[] FOOTER_KEYS = FOOTER_PROPERTY_IDS;
}

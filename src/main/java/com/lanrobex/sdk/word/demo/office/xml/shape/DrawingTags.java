package com.lanrobex.sdk.word.demo.office.xml.shape;

/**
 * Local names of DrawingML elements.
 */
public class DrawingTags {
    /**
     * The local name, without a namespace prefix.
     */
    public static final String AUTOFIT = "normAutofit";
}

package com.lanrobex.sdk.word.demo.office.word.layout.properties;

import com.lanrobex.sdk.word.demo.office.word.properties.PropertyMap;

/**
 * Properties of a font of the font table: 1700 name, 1701 true type, 1702 family, 1703 charset,
 * 1704 PANOSE, 1705 signature, 1707 pitch.
 */
public class FontPropertyMap extends PropertyMap {
    /**
     * Fixed so that serialized font tables read back after this class is rebuilt.
     */
    private static final long serialVersionUID = 1L;
}

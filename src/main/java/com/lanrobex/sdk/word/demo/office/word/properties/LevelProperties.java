package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Properties of one list level, ids 900 to 999.
 */
public class LevelProperties extends PropertyMap {
    private static final long serialVersionUID = 1L;

    public static final LevelProperties DEFAULTS = new LevelProperties();

    /**
     * What a .docx w:lvl leaves out: start 0 (900), decimal (902), followed by a tab (906), left
     * aligned (908).
     */
    static {
        // Only these four ids get defaults; any other level property stays unset.
        DEFAULTS.setProperty(900, IntProperty.ZERO);
        DEFAULTS.setProperty(902, IntProperty.ZERO);
        DEFAULTS.setProperty(906, IntProperty.ZERO);
        DEFAULTS.setProperty(908, IntProperty.ZERO);
    }
}

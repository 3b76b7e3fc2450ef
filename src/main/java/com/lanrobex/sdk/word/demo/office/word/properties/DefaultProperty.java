package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Paragraph properties, ids 200 to 299.
 */
public class DefaultProperty extends PropertyMap {
    private static final long serialVersionUID = 1L;

    /**
     * Default tab interval in twips (half an inch).
     */
    public static final int DEFAULT_TAB_STOP = 720;

    /**
     * Both equal the tab interval: 720 twips, half an inch.
     */
    public static final int LEFT_INDEX = DEFAULT_TAB_STOP;

    public static final int RIGHT_INDEX = DEFAULT_TAB_STOP;

    /**
     * Built-in values of the paragraph properties that readers take without a null check.
     */
    public static final DefaultProperty DEFAULT_PROPERTIES = new DefaultProperty();

    static {
        // Ids 200 to 208 all start at zero; 201 and 207 are overwritten below, so this loop must
        // run first.
        for (int id = 200; id <= 208; id++) {
            DEFAULT_PROPERTIES.setProperty(id, IntProperty.ZERO);
        }
        // single line spacing
        DEFAULT_PROPERTIES.setProperty(201, IntProperty.valueOf(240));
        DEFAULT_PROPERTIES.setProperty(207, BooleanValue.FALSE);
    }
}

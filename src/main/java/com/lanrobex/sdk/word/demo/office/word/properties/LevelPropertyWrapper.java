package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * A list level's properties held as one property of a list.
 */
public class LevelPropertyWrapper extends StyleValue {
    private static final long serialVersionUID = 1L;

    public LevelPropertyWrapper(LevelProperties level) {
        super(level);
    }

    public LevelProperties getProperties() {
        // Relies on style still holding the LevelProperties given to the constructor.
        return (LevelProperties) style;
    }
}

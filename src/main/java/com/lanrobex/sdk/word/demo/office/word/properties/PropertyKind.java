/*
 * Lists six kinds of property storage, each with a display name and a code from 0 to 5. Callers
 * pass a kind to select which property range to read, for example span or paragraph properties.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Type-safe enumeration for the different kinds of property storages.
 */
public enum PropertyKind {
    spanProperties("spanProperties", 0), paragraphProperties("paragraphProperties", 1), sectionProperties(
            "sectionProperties", 2), cellProperties("cellProperties", 3), tableRowProperties(
            "tableRowProperties", 4), tableProperties("tableProperties", 5);

    private String name;
    private int index;

    private PropertyKind(final String name, final int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this setter, like setName, changes the code
     * seen by every user of the constant.
     */
    public void setIndex(final int index) {
        this.index = index;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Returns the stored index rather than ordinal(); the two agree only until setIndex changes
     * it.
     */
    public int getCode() {
        return this.index;
    }
}

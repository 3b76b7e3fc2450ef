package com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor;

/**
 * One part of a .docx package: the name of its entry, as a relationship resolves it; null when
 * the package has no such part.
 */
public class PartDescriptor {
    protected String partName;

    public PartDescriptor(String partName) {
        this.partName = partName;
    }

    /**
     * Returns the name exactly as given to the constructor, so it may be null.
     */
    public String getPartName() {
        return partName;
    }
}

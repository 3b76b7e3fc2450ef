package com.lanrobex.office.powerpoint.format.ppt.model.core;

/**
 * A record that holds data and no child records.
 */
public abstract class AtomRecord extends PptRecord {

    private static final long serialVersionUID = 1L;

    /**
     * Always false, even when the header's version is 0x0F.
     */
    @Override
    public boolean isContainer() {
        return false;
    }
}
